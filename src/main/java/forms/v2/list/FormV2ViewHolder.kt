package forms.v2.list

import androidx.recyclerview.widget.RecyclerView
import databinding.FormV2ItemBinding

/**
 * Holds the row binding so the adapter can set its variables.
 */
class FormV2ViewHolder(val binding: FormV2ItemBinding) : RecyclerView.ViewHolder(binding.root)
