package result

/** The outcome of loading something: [Success] with its data or [Failure] with why not. */
sealed class Result
