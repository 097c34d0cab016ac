package selection

import androidx.annotation.Keep

/** A filter that the user picked, by its id. */
@Keep
data class SelectedFilter(val id: String = "")
