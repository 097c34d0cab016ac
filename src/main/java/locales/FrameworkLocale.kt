package locales

/** A locale as the service lists it: language code [name], region code [value], display [label]. */
data class FrameworkLocale(val name: String, val value: String, val label: String)
