package app.login

import com.branelor.auth.login.ui.LanguageSelectionViewModel

/** Function reference to [LanguageSelectionViewModel.executeAction]. */
class LanguageActionFunction(
    private val model: LanguageSelectionViewModel,
) : (LanguageAction) -> Unit {
    /**
     * Forwards each action unchanged to the view model.
     */
    override fun invoke(p1: LanguageAction) {
        this.model.executeAction(p1)
    }
}
