// Stand-in for kotlin.text.StringsKt.isBlank under the machine-made name zf.l_2.R; a null string counts as blank.
package zf

object l_2 {
    fun R(text: CharSequence?): Boolean = text == null || text.isBlank()
}
