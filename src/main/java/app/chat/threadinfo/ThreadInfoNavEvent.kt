package app.chat.threadinfo

/** What the thread details view model asks its screen to do (navigation); the fragment's navigator takes each. */
interface ThreadInfoNavEvent

/** Open the thread's attachments list. */
object ThreadInfoRefreshEvent : ThreadInfoNavEvent

/** The thread details screen's name for the translate switch's event (one class). */
typealias ThreadInfoCheckedEvent = ThreadInfoEvent.TranslationCheckedEvent

/** The thread details screen's name for the back button's event (one object). */
typealias ThreadInfoBackEvent = ThreadInfoEvent.BackBtnClick
