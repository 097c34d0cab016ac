package helpers

/** The same argument helpers, under the name the thread-info arguments import. */
typealias RefreshUtils = CodeHelpers
