package settings

/** What the settings screen shows: whether it is loading, and a message or error to show. */
data class SettingsUiState(
    val isLoading: Boolean,
    val message: String?,
    val errorMessage: String?,
)
