// Stand-in for androidx.databinding.InverseBindingListener under its machine-made name (`e()` = onChange): a two-way binding's view reports that the user changed its value.
package androidx.databinding

interface g_2 {
    /** Pushes the view's new value back into the bound model. */
    fun e()
}
