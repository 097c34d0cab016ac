package behaviordomain

/** One behavior entry of a student's overview. */
data class OverviewNote(
    val itemTitle: String,
    val category: String,
    val points: Int,
    val body: String,
    val tag: String,
    val timestamp: Long,
)

/** A student's behavior overview: who, their points, the overview note's id and its entries. */
data class StudentOverview(
    val studentFirstName: String,
    val studentLastName: String,
    val profileImage: String?,
    val points: Int,
    val noteUUID: String,
    val notes: List<OverviewNote>,
)

/** A reward of the class, unlocked at [points]. */
data class ClassReward(
    val itemTitle: String,
    val category: String,
    val points: Int,
    val tag: String,
)
