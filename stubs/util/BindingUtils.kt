// Stand-in for the data binding runtime's TextViewBindingAdapter (setText, setTextWatcher) and lifecycle-viewmodel-ktx's ViewModel.viewModelScope under a made-up name: hands on to bindingadapters.TextViewAdapters and the served viewModelScope.
package util

import android.widget.TextView
import androidx.databinding.g_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bindingadapters.TextViewAdapters
import kotlinx.coroutines.CoroutineScope

object BindingUtils {
    /** TextViewBindingAdapter.setText: sets [text] only when it differs from the view's. */
    @JvmStatic
    fun setText(view: TextView, text: CharSequence?) {
        TextViewAdapters.setText(view, text)
    }

    /** TextViewBindingAdapter.setTextWatcher: [listener] hears each change of the view's text. */
    @JvmStatic
    fun setOnRefresh(view: TextView, listener: g_2?) {
        TextViewAdapters.setTextWatcher(view, listener)
    }

    /** ViewModel.viewModelScope. */
    @JvmStatic
    fun viewModelScope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
