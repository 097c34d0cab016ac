/*
 * Serves as one TextWatcher shared by many screens, with `kind` fixing both the target's type and
 * the reaction to edits. onTextChanged handles live filtering and visibility for kinds 8, 9, 11
 * and 2. afterTextChanged handles validation, counters, captions and styling for the other kinds,
 * and does nothing for those four. Any kind that afterTextChanged does not name is treated as a
 * TextInputLayout. Each branch casts `target`, so a mismatched kind and target fails with
 * ClassCastException on the first edit.
 */
package app.attachments

import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.webkit.URLUtil
import behavior.NoteViewHolder
import app.util.extensions.normalize
import app.util.fonts.FontLoader
import extensions.orZero
import app.forms.details.AttachmentRowView
import com.branelor.attachments.GoogleDriveLinkBottomSheetDialog
import com.branelor.attachments.InsertLinkBottomSheetDialog
import com.branelor.auth.login.ui.CountryCodeSelectorFragment
import com.branelor.auth.login.ui.adapters.LoginPhoneFragment
import com.branelor.chat.ui.ReportMessageFragment
import com.branelor.core.ui.HaveQuestionView
import com.branelor.imageeditor.ImageEditorActivity
import com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog
import com.branelor.media.settings.ui.TimezoneListFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.search.SearchView
import com.google.android.material.textfield.TextInputLayout
import java.util.Locale
import com.branelor.app.R

class InputWatcher(
    val kind: Int,
    val target: Any,
) : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) {
        when (kind) {
            8 -> {
                val dialog = target as SchoolsMenuBottomSheetDialog
                // `s` is asserted non-null. An empty query restores the full school list;
                // otherwise names are matched case-insensitively, so "ast" matches "Eastfield".
                val query = s!!.toString()
                val schools =
                    if (query.isEmpty()) {
                        dialog.viewModel.schools.value
                    } else {
                        dialog.viewModel.schools.value?.filter { it.name.contains(query, true) }
                    }
                // Both adapters receive the same list and stay in step. A null school list is
                // submitted as null.
                dialog.adapter.submitList(schools)
                dialog.adapterSubscribe.submitList(schools)
            }

            9 -> {
                val fragment = target as TimezoneListFragment
                if (s!!.length == 0) {
                    fragment.adapter.submitTimezones(fragment.timezoneViewModel.timezones.value)
                } else {
                    fragment.adapter.submitTimezones(
                        fragment.timezoneViewModel.timezones.value.filter {
                            // Both sides are lowercased with Locale.ROOT, so matching does not
                            // depend on the device language. For example, "lon" matches
                            // "Europe/London".
                            it.lowercase(Locale.ROOT).contains(s.toString().lowercase(Locale.ROOT))
                        },
                    )
                }
            }

            11 -> {
                (target as SearchView).I.visibility = if (s!!.length <= 0) View.GONE else View.VISIBLE
            }

            2 -> {
                (target as CountryCodeSelectorFragment).viewModel.filterCountries(s?.normalize().toString())
            }

            else -> {}
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
            0 -> {
                val dialog = target as GoogleDriveLinkBottomSheetDialog
                dialog.binding.linkInput.setError(false)
                // Any edit clears the earlier error. Insert stays enabled only while the text
                // starts with an http or https scheme, so a bare host name without a scheme
                // disables it.
                dialog.binding.insertButton.isEnabled = URLUtil.isNetworkUrl(editable.toString())
            }
            1 -> {
                val dialog = target as InsertLinkBottomSheetDialog
                dialog.binding.linkInput.setError(false)
                dialog.binding.insertButton.isEnabled = URLUtil.isNetworkUrl(editable.toString())
            }
            3 -> {
                val fragment = target as LoginPhoneFragment
                (fragment.binding!!.phoneLayout as TextInputLayout).isErrorEnabled = false
                (fragment.binding?.nextButton as MaterialButton?)?.isEnabled = editable.toString().length >= 10
            }
            4 -> {
                if (editable != null) {
                    (target as ReportMessageFragment).updateCharacterCount(editable.length)
                }
            }
            5 -> {
                val length = editable?.length.orZero()
                val view = target as HaveQuestionView
                // Lengths up to 500 show the counter in black. From 501 characters it switches to
                // the forms_due_date_pending colour.
                if (length in 0..500) {
                    view.binding.characterCount.setTextColor(view.resources.getColor(android.R.color.black, null))
                } else {
                    view.binding.characterCount.setTextColor(view.resources.getColor(R.color.forms_due_date_pending, null))
                }
            }
            6 -> {
                val model = (target as ImageEditorActivity).viewModel
                val images = model.images
                val current =
                    images.value?.firstOrNull { image ->
                        image.id() == model.currentImage.value?.id() && image.selected
                    }
                if (current != null) {
                    current.description = editable.toString()
                }
                // postValue delivers the value later on the main thread, so observers see it after
                // this callback returns.
                images.postValue(model.imageItems.value)
            }
            7 -> {
                val row = target as AttachmentRowView
                // Non-empty text switches to the loaded font and hides the placeholder and the
                // container background. Empty text resets only the typeface.
                if (editable != null && editable.length != 0) {
                    row.binding.inputText.typeface = FontLoader.load(row.binding.root.context, 2131296258)
                    row.binding.placeholder.visibility = View.GONE
                    row.binding.inputContainer.background = null
                } else {
                    row.binding.inputText.typeface = Typeface.DEFAULT
                }
            }
            10 -> {
                val binding = (target as NoteViewHolder).binding
                // The length is read from the message field rather than from `editable`. Send is
                // enabled for 5 to 5000 characters inclusive, so 4 disables it and 5 enables it.
                val length = binding.etMessageText.length()
                binding.btnSendMessage.isEnabled = length in 5..5000
            }
            // These kinds react in onTextChanged. Naming them here keeps them out of the fallback
            // below, which would cast their targets to TextInputLayout and fail.
            2, 8, 9, 11 -> {}
            else -> {
                // The fallback requires `target` to be a TextInputLayout. `editable` is passed on
                // for the counter only when counting is enabled.
                val layout = target as TextInputLayout
                layout.u(!layout.X0, false)
                if (layout.isCounterEnabled) {
                    layout.n(editable)
                }
                if (layout.Q) {
                    layout.v(editable)
                }
            }
        }
    }
}
