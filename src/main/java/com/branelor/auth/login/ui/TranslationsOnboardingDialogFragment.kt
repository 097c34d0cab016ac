/*
 * Shows a language prompt as a dialog whose content is drawn with Compose inside a BlurLayout.
 * show creates the fragment, fills in its locale fields and callbacks, and shows it under TAG.
 * onCreateView builds binding and sets the Compose content from a ComposeContent that holds this
 * fragment. onCreateDialog makes the dialog window's background transparent.
 */
package com.branelor.auth.login.ui

import S.b_2
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.T0_2
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.branelor.core.ui.customviews.blurkit.BlurLayout
import com.launchdarkly.sdk.android.J_2
import content.ComposeContent
import java.util.Locale
import login.EmptyCallbacks
import login.LocaleCallbacks
import ui.OnboardingBinding
import com.branelor.app.R

class TranslationsOnboardingDialogFragment : DialogFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: OnboardingBinding

    var onLocaleSelected: (Locale) -> Unit = LocaleCallbacks.DEFAULT
    var onDismiss: () -> Unit = EmptyCallbacks.TRANSLATIONS

    var currentLocale: Locale? = null

    var selectedLocale: Locale? = null



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val inflate = inflater.inflate(R.layout.translations_onboarding, container, false)


        // The layout's root must be a BlurLayout; any other root type makes this cast throw a
        // ClassCastException.
        val materialActionButton = inflate as BlurLayout

        val imageIconView = J_2.E(R.id.translationsComposeView, inflate)

        // If translationsComposeView is not found, the else branch throws a NullPointerException
        // naming that resource.
        if (imageIconView != null) {

            // The same BlurLayout fills both of the binding's first two slots.
            val onboardingBinding = OnboardingBinding(materialActionButton, materialActionButton, imageIconView  as ComposeView, 19)
            binding = onboardingBinding

            val content = onboardingBinding.composeView as ComposeView


            content.setViewCompositionStrategy(T0_2.b)
            content.setContent(b_2(1970183778, ComposeContent(10, this), true))
             return binding.rootLayout as BlurLayout

        } else {
           val sb = StringBuilder()
            sb.append("Missing required view with ID: ")
            sb.append(inflate.getResources().getResourceName(R.id.translationsComposeView))
            throw NullPointerException(sb.toString())
        }
    }

    override fun onCreateDialog(
        savedInstanceState: Bundle?
    ): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)


        val window = dialog.getWindow()
        // getWindow() can return null, and in that case the background is left unchanged.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        return dialog
    }

    companion object {
        private const val TAG = "TranslationsOnboardingDialogFragment"

        /**
         * Shows the prompt over [fragmentManager]: the app's [currentLanguage] and the
         * [deviceLanguage] to choose from; Save hands the chosen one to [onSaveClick], More
         * languages runs [onMoreLanguagesClick].
         */
        fun show(
            fragmentManager: FragmentManager,
            currentLanguage: Locale?,
            deviceLanguage: Locale,
            onSaveClick: (Locale) -> Unit,
            onMoreLanguagesClick: () -> Unit,
        ) {
            val fragment = TranslationsOnboardingDialogFragment()
            fragment.currentLocale = currentLanguage
            // selectedLocale starts at deviceLanguage, while currentLocale keeps currentLanguage,
            // which may be null.
            fragment.selectedLocale = deviceLanguage
            fragment.onLocaleSelected = onSaveClick
            // The More languages action is stored in onDismiss.
            fragment.onDismiss = onMoreLanguagesClick
            fragment.show(fragmentManager, TAG)
        }
    }
}
