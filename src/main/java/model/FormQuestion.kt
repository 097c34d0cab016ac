/*
 * A shared contract that lets one list hold different question kinds and read each one's required
 * and answered state.
 */
package model

/** A question of a form (v2) as its details screen lists it; [isAnswered] once it holds an answer. */
interface FormQuestion {
    val id: String
    val title: String
    val required: Boolean
    val isAnswered: Boolean
}
