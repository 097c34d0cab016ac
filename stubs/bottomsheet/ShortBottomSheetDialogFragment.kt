// Stand-in for Material's BottomSheetDialogFragment with the fragment calls under the short, machine-made names the screens use: hands on to the served BottomSheetDialogFragment.
package bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet whose screen code overrides [K] (onCreate), [L] (onCreateView), [W]
 * (onViewCreated) and [N] (onDestroyView), and reads its inflater with [t].
 */
abstract class ShortBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /** onCreate, after the fragment's own. */
    open fun K(bundle: Bundle?) {}

    /** Builds the sheet's view (onCreateView). */
    abstract fun L(inflater: LayoutInflater, group: ViewGroup?): View

    /** Sets up the built view (onViewCreated). */
    open fun W(view: View) {}

    /** onDestroyView, before the fragment's own. */
    open fun N() {}

    /** getLayoutInflater() */
    fun t(): LayoutInflater = layoutInflater

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        K(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        L(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        W(view)
    }

    override fun onDestroyView() {
        N()
        super.onDestroyView()
    }
}
