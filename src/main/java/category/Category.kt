package category

import androidx.annotation.Keep
import java.io.Serializable

/** A staff directory category (a department) that the list can be filtered by. */
@Keep
data class Category(
    val id: Long = 0L,
    val name: String = "",
) : Serializable
