/*
 * Gathers the thread info screen's views through bind, which looks up each one and passes it to
 * the private constructor, so every binding holds all eleven views; inflate creates the layout and
 * then binds it.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.branelor.chat.R

/**
 * View binding of layout thread_info_fragment (a chat thread's details): the toolbar, the thread's
 * images and documents, the export button, the translate option and the members card.
 */
class ThreadInfoFragmentBinding private constructor(
    val root: View,
    val infoToolBar: Toolbar,
    val threadTypeLabel: TextView,
    val imagesRecycleView: RecyclerView,
    val documentsRecycleView: RecyclerView,
    val exportBtn: Button,
    val cardTranslateOption: View,
    val translateSwitch: SwitchCompat,
    val cardMembers: View,
    val participantsCount: TextView,
    val rvMembers: RecyclerView,
) {
    /** The translate switch, under the name the fragment gives it. */
    val translationSwitch: SwitchCompat get() = translateSwitch

    /**
     * bind is the only way to build the binding and can also wrap a view inflated elsewhere; a
     * missing id makes construction fail, since every parameter is non-null.
     */
    companion object {
        @JvmStatic
        fun bind(view: View): ThreadInfoFragmentBinding = ThreadInfoFragmentBinding(
            view,
            view.findViewById(R.id.infoToolBar),
            view.findViewById(R.id.threadTypeLabel),
            view.findViewById(R.id.imagesRecycleView),
            view.findViewById(R.id.documentsRecycleView),
            view.findViewById(R.id.exportBtn),
            view.findViewById(R.id.cardTranslateOption),
            view.findViewById(R.id.translateSwitch),
            view.findViewById(R.id.cardMembers),
            view.findViewById(R.id.participantsCount),
            view.findViewById(R.id.rvMembers),
        )

        /**
         * With attachToParent true, LayoutInflater returns the parent, so bind then looks the
         * views up inside the parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ThreadInfoFragmentBinding =
            bind(inflater.inflate(R.layout.thread_info_fragment, parent, attachToParent))
    }
}
