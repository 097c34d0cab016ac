/*
 * Keeps a row's data in the constructor and its checked state in a body property outside equals
 * and hashCode.
 */
package model

/**
 * One option of a form question as the form screen shows it. [selected] is the row's checked
 * state; it is left out of equality so a row stays the same item when toggled.
 */
data class FormQuestionUiModel(
    val id: String,
    val count: Int,
    val title: String,
    val isFlagged: Boolean = false,
) {
    /**
     * copy() resets this to false, because a data class copies only constructor properties.
     */
    var selected: Boolean = false
}
