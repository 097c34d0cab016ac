/*
 * A FormQuestion whose answer is a mutable time string, answered once time holds any non-empty
 * value.
 */
package models

import model.FormQuestion

/** A question answered with a time of day; [time] is the time picked ("HH:mm"). */
data class DateTimeQuestion(
    override val id: String,
    override val title: String,
    override val required: Boolean = false,
    var time: String? = null,
) : FormQuestion {
    /**
     * Only emptiness is checked, not the format: "9" counts as answered, while null and "" do not.
     */
    override val isAnswered: Boolean get() = !time.isNullOrEmpty()
}
