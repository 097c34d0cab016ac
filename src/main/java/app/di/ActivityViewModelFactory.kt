/*
 * Creates view models for the activity's screens by looking up the requested class's name in a
 * fixed table of binding ids. For a class found in the table, the SavedStateHandle from the
 * creation extras is first stored on the activity graph, where the build can read it, and then a
 * fresh SwitchingProvider in group 1 builds the view model. A class not found is passed to
 * fallback with the same extras. Only an ActivityCImpl graph receives the saved state; with any
 * other ActivityComponent, the view model is built without it.
 */
package app.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import components.ActivityComponent

/**
 * The view model factory of an activity's screens, in place of the one Hilt generates: a view
 * model the graph knows is built by [SwitchingProvider] under its binding id; any other class
 * goes to [fallback].
 */
class ActivityViewModelFactory(
    private val singletonComponent: AppModuleComponent,
    private val activityComponent: ActivityComponent,
    private val fallback: ViewModelProvider.Factory,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // Lookup is by Class.name. For example, HomeViewModel finds 36 and is built under that id,
        // while a class absent from the map, or one that was renamed or moved, silently goes to
        // fallback.
        val id = VIEW_MODEL_IDS[modelClass.name] ?: return fallback.create(modelClass, extras)
        (activityComponent as? ActivityCImpl)?.messageFlagEvent = extras.createSavedStateHandle()
        // cast throws ClassCastException if the object built under id is not a modelClass, and !!
        // throws if the provider returned null.
        return modelClass.cast(
            SwitchingProvider<ViewModel>(singletonComponent, activityComponent, id, VIEW_MODEL_GROUP).get()
        )!!
    }

    /**
     * The map keys are binary class names, so a nested view model would need its '$' form to
     * match.
     */
    companion object {
        /** Any group but 0 (the permissions manager's) selects by binding id alone. */
        private const val VIEW_MODEL_GROUP = 1

        /** Each view model's binding id in [SwitchingProvider]. */
        private val VIEW_MODEL_IDS: Map<String, Int> = mapOf(
            "com.branelor.rooms.streams.ui.announcements.AnnouncementDetailViewModel" to 0,
            "com.branelor.media.settings.ui.AnnouncementsNotificationsViewModel" to 1,
            "com.branelor.media.athletics.ui.AthleticsViewModel" to 2,
            "com.branelor.attachments.AttachmentViewViewModel" to 5,
            "com.branelor.attachments.AttachmentsDialogViewModel" to 6,
            "com.branelor.pbis.behavior.BehaviorViewModel" to 9,
            "com.branelor.rooms.classinfo.ui.ClassInfoViewModel" to 16,
            "com.branelor.classwork.ui.ClassworkListViewModel" to 18,
            "com.branelor.media.combined.feed.ui.CombinedFeedViewModel" to 20,
            "com.branelor.media.settings.ui.ConsultTermsOfUseViewModel" to 21,
            "com.branelor.media.dining.ui.DiningViewModel" to 22,
            "com.branelor.materials.documents.ui.DocumentDetailsViewModel" to 24,
            "com.branelor.materials.documents.ui.DocumentPreviewViewModel" to 25,
            "com.branelor.materials.documents.ui.DocumentsListViewModel" to 26,
            "com.branelor.media.formsv2.details.ESignatureEmailValidationViewModel" to 27,
            "com.branelor.media.events.ui.EventsViewModel" to 29,
            "com.branelor.media.events.ui.EventListViewModel" to 75,
            "com.branelor.media.formsv2.details.FormV2DetailsViewModel" to 31,
            "com.branelor.media.formsv2.ui.FormsV2ListViewModel" to 32,
            "com.branelor.media.forms.ui.FormsViewModel" to 33,
            "com.branelor.media.home.ui.HomeViewModel" to 36,
            "com.branelor.imageeditor.ImageEditorViewModel" to 38,
            "com.branelor.auth.login.ui.LanguageSelectionViewModel" to 39,
            "com.branelor.media.livefeed.ui.LiveFeedViewModel" to 40,
            "com.branelor.auth.login.ui.LoginViewModel" to 41,
            "com.branelor.app.main.activity.MainActivityViewModel" to 42,
            "com.branelor.chat.ui.MessagesListViewModel" to 43,
            "com.branelor.media.settings.ui.MessagesNotificationsViewModel" to 44,
            "com.branelor.chat.ui.attachments.MessagesThreadAttachmentsViewModel" to 45,
            "com.branelor.chat.ui.messageinfo.MessagesThreadDetailsViewModel" to 46,
            "com.branelor.chat.ui.MessagesThreadMembersViewModel" to 47,
            "com.branelor.chat.ui.MessagesThreadViewModel" to 48,
            "com.branelor.media.news.ui.NewsViewModel" to 49,
            "com.branelor.media.notifications.ui.NotificationsViewModel" to 51,
            "com.branelor.media.settings.ui.NotificationsViewModel" to 52,
            "com.branelor.media.pages.ui.PagesViewModel" to 53,
            "com.branelor.forms.ui.details.RoomsFormsDetailsViewModel" to 54,
            "com.branelor.forms.ui.RoomsFormsViewModel" to 55,
            "com.branelor.pririlor.RoomsMenuViewModel" to 57,
            "com.branelor.media.organization.ui.SchoolsMenuViewModel" to 58,
            "com.branelor.media.menu.ui.SectionsMenuViewModel" to 60,
            "com.branelor.media.settings.ui.SettingsViewModel" to 61,
            "com.branelor.core.ui.SharedMenuViewModel" to 62,
            "com.branelor.media.staff.ui.StaffViewModel" to 63,
            "com.branelor.rooms.streams.ui.StreamsViewModel" to 65,
            "com.branelor.submit.assignment.SubmissionHistoryViewModel" to 67,
            "com.branelor.submit.assignment.SubmitAssignmentViewModel" to 69,
            "com.branelor.auth.login.ui.TermsOfUseViewModel" to 72,
            "com.branelor.chat.ui.threadinfo.ThreadInfoViewModel" to 73,
            "com.branelor.media.settings.ui.TimezoneListViewModel" to 74,
        )
    }
}
