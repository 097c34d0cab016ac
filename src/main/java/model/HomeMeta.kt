package model

/** The section's own details shown on its home screen. */
data class HomeMeta(val logoUrl: String)
