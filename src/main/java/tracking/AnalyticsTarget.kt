package tracking

/** Which analytics destinations an event goes to. */
enum class AnalyticsTarget {
    /** The app's usual destinations. */
    DEFAULT,
}
