/*
 * Feeds a RecyclerView where every row has the same view type, fixed at construction. Type 1 rows
 * use ChoiceViewHolder, bound inline here; type 3 rows use ActionViewHolder, which binds itself.
 * Both paths read brandColor from the adapter to tint the selector. Both attach a
 * FormItemClickListener that receives the adapter, so it can reach itemClick.
 */
package app.forms.details

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.branelor.media.formsv2.R
import com.branelor.media.formsv2.details.FormV2DetailsViewModel
import databinding.ItemActionBinding
import databinding.ItemChoiceBinding
import U3.AttachmentDiffCallback
import listadapter.BaseListAdapter
import model.FormQuestion
import model.FormQuestionUiModel
import app.util.CommonUtils
import viewholder.BaseViewHolder

class FormQuestionAdapter(
    private val itemViewType: Int,
    question: FormQuestion,
    val brandColor: String,
    viewModel: FormV2DetailsViewModel,
    itemClick: (
        selectedId: String?,
        questionType: String?,
        maxSelections: Int?,
        answersIds: MutableList<String>?
    ) -> Unit
) : BaseListAdapter(DIFF_CALLBACK, 1) {

    /**
     * Callback given the selected id, question type, max selections and answer ids. It is assigned
     * in init.
     */
    val itemClick: (selectedId: String?, questionType: String?, maxSelections: Int?, answersIds: MutableList<String>?) -> Unit

    companion object {
        /**
         * Kept in the companion object, so all instances share one diff callback.
         */
        private val DIFF_CALLBACK = AttachmentDiffCallback(27)
    }

    /**
     * Every position reports the constructor's view type, so one adapter holds one kind of row. A
     * value other than 1 or 3 makes onCreateViewHolder throw.
     */
    override fun getItemViewType(position: Int): Int {
        return itemViewType
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (holder) {
            is ChoiceViewHolder -> {
                // Assumes every list item is a FormQuestionUiModel; any other type throws
                // ClassCastException here.
                val item = getItem(position) as FormQuestionUiModel
                holder.binding.model = item

                // Same tinting steps as ActionViewHolder.bind: one brand color for both states, a
                // check icon under a white border, set as the end drawable.
                if (CommonUtils.isNotEmpty(holder.adapter.brandColor)) {
                    val states = arrayOf(
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(-android.R.attr.state_checked)
                    )
                    val color = intArrayOf(
                        Color.parseColor(holder.adapter.brandColor),
                        Color.parseColor(holder.adapter.brandColor)
                    )

                    val stateList = ColorStateList(states, color)
                    val listWhite = ColorStateList(
                        arrayOf(intArrayOf(android.R.attr.state_checked)),
                        intArrayOf(Color.WHITE)
                    )
                    holder.binding.optionSelector.backgroundTintList = stateList
                    val fillDrawable = ContextCompat.getDrawable(holder.binding.root.context, R.drawable.ic_check)
                    val strokeDrawable = ContextCompat.getDrawable(
                        holder.binding.root.context,
                        R.drawable.ic_circular_border
                    )
                    fillDrawable?.let {
                        it.setTintList(stateList)
                    }
                    strokeDrawable?.let {
                        it.setTintList(listWhite)
                    }

                    val layerDrawable = LayerDrawable(arrayOf(fillDrawable, strokeDrawable))
                    layerDrawable.apply {
                        setLayerInset(
                            0, -50, -32, -200, -100
                        )
                        setLayerInset(
                            1, -43, -22, -3, -18
                        )
                    }
                    holder.binding.optionSelector.setCompoundDrawablesRelative(null, null, layerDrawable, null)
                }

                // Passes 0 here, while action rows pass 1.
                holder.binding.optionSelector.setOnClickListener(FormItemClickListener(holder.adapter, item, 0))
            }

            is ActionViewHolder -> holder.bind(getItem(position) as FormQuestionUiModel)
        }
    }

    // View type 1 shows choice rows, view type 3 shows action rows
    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int) = when (viewType) {
        // Each created holder gets this adapter, which gives it brandColor and the click callback.
        1 -> {
            ChoiceViewHolder(
                adapter = this,
                binding = ItemChoiceBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        3 -> {
            ActionViewHolder(
                adapter = this,
                binding = ItemActionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        else -> throw IllegalStateException("Illegal view type")
    }

    init {
        // Copies the constructor lambda into the property.
        this.itemClick = itemClick
    }
}
