// Stand-ins for library members that R8 renamed, as this package's files call them.
package app.attachments

import android.text.Editable
import android.view.View
import android.widget.TextView
import com.google.android.material.search.SearchView
import com.google.android.material.textfield.TextInputLayout

/** TextView.setError as the link sheets' watcher calls it: false clears the error shown. */
fun TextView.setError(shown: Boolean) {
    if (!shown) error = null
}

/** SearchView.clearButton, the button that clears the query text. */
val SearchView.I: View
    get() = findViewById(com.google.android.material.R.id.open_search_view_clear_button)

// TextInputLayout's own text watcher reads these; they are private (or package-private) there,
// so they are reached by reflection on the served class.
private val textInputLayoutClass = TextInputLayout::class.java

private val restoringSavedStateField by lazy {
    textInputLayoutClass.getDeclaredField("restoringSavedState").apply { isAccessible = true }
}

private val placeholderEnabledField by lazy {
    textInputLayoutClass.getDeclaredField("placeholderEnabled").apply { isAccessible = true }
}

/**
 * Calls through these Method objects wrap any exception the TextInputLayout method throws in
 * InvocationTargetException, unlike the direct calls they stand for.
 */
private val updateLabelStateMethod by lazy {
    textInputLayoutClass
        .getDeclaredMethod("updateLabelState", Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType)
        .apply { isAccessible = true }
}

private val updateCounterMethod by lazy {
    textInputLayoutClass.getDeclaredMethod("updateCounter", Editable::class.java).apply { isAccessible = true }
}

private val updatePlaceholderTextMethod by lazy {
    textInputLayoutClass.getDeclaredMethod("updatePlaceholderText", Editable::class.java).apply { isAccessible = true }
}

/** TextInputLayout.updateLabelState(animate, force). */
fun TextInputLayout.u(animate: Boolean, force: Boolean) {
    updateLabelStateMethod.invoke(this, animate, force)
}

/** TextInputLayout.restoringSavedState. */
val TextInputLayout.X0: Boolean
    get() = restoringSavedStateField.getBoolean(this)

/** TextInputLayout.updateCounter(text). */
fun TextInputLayout.n(text: Editable?) {
    updateCounterMethod.invoke(this, text)
}

/** TextInputLayout.placeholderEnabled. */
val TextInputLayout.Q: Boolean
    get() = placeholderEnabledField.getBoolean(this)

/** TextInputLayout.updatePlaceholderText(text). */
fun TextInputLayout.v(text: Editable?) {
    updatePlaceholderTextMethod.invoke(this, text)
}
