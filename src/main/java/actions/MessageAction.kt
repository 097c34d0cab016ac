package actions

import kg.Action

/**
 * An action on one message of a thread (translate, clear its translation, open, delete, report, mark
 * failed); the thread view model's message-action handling receives it.
 */
abstract class MessageAction : Action
