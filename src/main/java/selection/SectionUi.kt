package selection

/**
 * One row of the sections picker: its [id], the [label] shown, whether it is ticked
 * ([isSelected]) and the item it stands for ([value]: a subscription, a section, ...).
 */
data class SectionUi(
    val id: String,
    val label: String,
    var isSelected: Boolean = false,
    val value: Any? = null,
)
