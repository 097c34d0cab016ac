// Stand-ins for library members that R8 renamed, as this package's files call them.
package app.attachments

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.material.search.SearchView
import com.google.android.material.textfield.TextInputLayout

/** Fragment.requireActivity(). */
fun Fragment.a0(): FragmentActivity = requireActivity()

/** Fragment.requireArguments(). */
fun Fragment.b0(): Bundle = requireArguments()

/** Fragment.requireContext(). */
fun Fragment.c0(): Context = requireContext()

/** Fragment.getResources() (Fragment.getString(id) inlined reads as w().getString(id)). */
fun Fragment.w(): Resources = resources

/** DialogFragment.dismiss(). */
fun DialogFragment.j0() = dismiss()

/** LiveData.getValue(). */
fun <T> LiveData<T>.d(): T? = value

/** MutableLiveData.postValue(value). */
fun <T> MutableLiveData<T>.i(value: T?) = postValue(value)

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

/** TextInputLayout.counterEnabled. */
val TextInputLayout.I: Boolean
    get() = isCounterEnabled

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
