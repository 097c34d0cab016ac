/*
 * Holds a choice row's binding and adapter; FormQuestionAdapter.onBindViewHolder does all binding.
 */
package app.forms.details

import databinding.ItemChoiceBinding
import viewholder.BaseViewHolder

class ChoiceViewHolder(
    val adapter: FormQuestionAdapter,
    val binding: ItemChoiceBinding
) : BaseViewHolder(binding.root)
