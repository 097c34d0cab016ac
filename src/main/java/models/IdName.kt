package models

import java.io.Serializable

/** A filter offered by the filters sheet: its id and the name its chip shows. */
data class IdName(
    val id: Long = 0L,
    val name: String = "",
) : Serializable
