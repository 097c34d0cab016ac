/*
 * The screen matches events by type. The object events are single instances that carry nothing,
 * while the class events carry the message, thread, id or text the screen needs. None of them is a
 * data class, so equality is identity: two events built from the same message are still different
 * values.
 */
package app.chat.thread

import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.ThreadUI

/**
 * A one-time event the thread view model sends to its screen (MessagesThreadFragment hands each to
 * ThreadEventHandler): errors, loading, scrolling, a failed or flagged message, translations.
 * Open, so the message events of this package (MessageDeleted, MessageOpened, ...) extend it too.
 */
abstract class ThreadEvent {
    /** Something went wrong; the screen shows its generic error. */
    object ErrorEvent : ThreadEvent()

    /** A load started. */
    object LoadingEvent : ThreadEvent()

    /** New messages came in; the list scrolls to the latest one. */
    object ScrollEvent : ThreadEvent()

    /** Sending [message] failed; the screen offers to resend or delete it. */
    class MessageFailedEvent(val message: MessageUI) : ThreadEvent()

    /** The user asked to flag [message]. */
    class MessageFlagRequestEvent(val message: MessageUI) : ThreadEvent()

    /** The user asked to report [message]. */
    class MessageReportEvent(val message: MessageUI) : ThreadEvent()

    /** The user asked to remove the flag of [message]. */
    class MessageFlagRemoveEvent(val message: MessageUI) : ThreadEvent()

    /** Flagging [message] of [thread] is to be confirmed. */
    class FlagRequestEvent(val message: MessageUI, val thread: ThreadUI?) : ThreadEvent()

    /** Reporting [message] of [thread] opens the report screen. */
    class RoomsMenuType(val message: MessageUI, val thread: ThreadUI?) : ThreadEvent()

    /** The translation of message [messageId] is cleared. */
    class TranslationClearEvent(val messageId: String) : ThreadEvent()

    /** Message [messageId] was translated to [content]. */
    class TranslationReadyEvent(val messageId: String, val content: String) : ThreadEvent()
}

/**
 * These aliases let other files name the nested events without the ThreadEvent prefix. An alias
 * makes no new type, so is ErrorEvent and is ThreadEvent.ErrorEvent test the same thing.
 */
typealias ErrorEvent = ThreadEvent.ErrorEvent
typealias LoadingEvent = ThreadEvent.LoadingEvent
typealias MessageFailedEvent = ThreadEvent.MessageFailedEvent
typealias TranslationClearEvent = ThreadEvent.TranslationClearEvent
