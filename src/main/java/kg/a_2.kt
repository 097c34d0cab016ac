package kg

/** The message action under the name the thread's lambdas use: actions.MessageAction. */
typealias a_2 = actions.MessageAction
