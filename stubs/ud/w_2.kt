// Stand-in for com.google.android.material.textfield.TextInputLayout.OnEditTextAttachedListener under its machine-made name (`a` = onEditTextAttached): a listener the served TextInputLayout calls.
package ud

import com.google.android.material.textfield.TextInputLayout

interface w_2 : TextInputLayout.OnEditTextAttachedListener {
    /** onEditTextAttached: layout has its EditText now. */
    fun a(layout: TextInputLayout)

    override fun onEditTextAttached(textInputLayout: TextInputLayout) = a(textInputLayout)
}
