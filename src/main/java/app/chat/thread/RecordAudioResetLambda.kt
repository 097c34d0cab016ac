package app.chat.thread

import com.branelor.chat.ui.RecordAudioMessageFragment

// mode 0 unchecks the play toggle; any other mode supplies the fragment's view model factory
class RecordAudioResetLambda(val fragment: RecordAudioMessageFragment, val mode: Int) : () -> Any {
    /**
     * The return type is Any because the two modes give unrelated results.
     */
    override fun invoke(): Any = when (mode) {
        0 -> fragment.run { binding.playToggle.isChecked = false }
        else -> fragment.run { defaultViewModelProviderFactory }
    }
}
