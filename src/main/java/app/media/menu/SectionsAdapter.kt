/*
 * Shows the menu's sections as icon-and-title rows and marks the row whose id matches the
 * repository's current section. Each bind looks up that current section and picks one icon: a
 * check mark, a remote image or a built-in icon looked up by key. It then sets the background and
 * wires a click that hands the row's item to the view model.
 */
package app.media.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat as ColorResolver
import com.branelor.app.R
import com.branelor.media.menu.ui.SectionsMenuViewModel
import com.bumptech.glide.Glide
import databinding.SectionItemBinding
import icons.MediaIcon
import kotlinx.coroutines.runBlocking
import model.DiningStateUpdate
import utils.DimensionUtils

class SectionsAdapter(private val viewModel: SectionsMenuViewModel) :
    ListAdapter<DiningStateUpdate, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = MenuItemDiffCallback(1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = SectionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SectionViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder this adapter creates is a SectionViewHolder, so the cast holds; a null item
        // skips the bind entirely.
        val sectionViewHolder = holder as SectionViewHolder
        val sectionOrgUpdate = getItem(position) ?: return
        with(sectionViewHolder.binding) {
            // Rows are recycled and SectionIconListener adds 7dp once a remote icon loads, so
            // padding from an earlier bind is cleared first.
            val padding = DimensionUtils.dpToPx(0)
            ivSectionIcon.setPadding(padding, padding, padding, padding)

            // runBlocking holds the binding thread until the repository returns, and this runs
            // once for each bound row.
            val currentSection = runBlocking {
                sectionViewHolder.adapter.viewModel.sectionsRepository.getCurrentSection()
            }
            // Rows match by id alone, while doSelectSection compares both id and type.
            val isCurrentSection = sectionOrgUpdate.id == currentSection.id

            root.run {
                // Cancels any Glide load still pending for this view, so a recycled row can't
                // receive an earlier item's image.
                Glide.with(context).clear(ivSectionIcon)
                if (isCurrentSection) {
                    ivSectionIcon.setImageResource(R.drawable.ic_media_check)
                } else {
                    when {
                        // For a valid URL, the forms_v2 icon shows until Glide delivers the remote
                        // image. Any other icon value is used directly as a MediaIcon key.
                        URLUtil.isValidUrl(sectionOrgUpdate.icon) -> {
                            ivSectionIcon.setImageResource(
                                MediaIcon.fromKey("forms_v2").drawableRes
                            )
                            Glide.with(context).load(sectionOrgUpdate.icon)
                                .addListener(SectionIconListener(sectionViewHolder.binding))
                                .into(ivSectionIcon)
                        }
                        else -> {
                            ivSectionIcon.setImageResource(
                                MediaIcon.fromKey(sectionOrgUpdate.icon).drawableRes
                            )
                        }
                    }
                }
            }

            tvSectionTitle.apply {
                text = sectionOrgUpdate.title
                contentDescription = sectionOrgUpdate.title
            }

            when {
                // The transparent background must be set explicitly, or a recycled row would keep
                // the selected background.
                isCurrentSection -> root.setBackgroundResource(R.drawable.item_org_selected_rounded)
                else -> root.setBackgroundColor(
                    ColorResolver.getColor(root.context, android.R.color.transparent)
                )
            }

            // Passes true; in doSelectSection that flag lets even a reselection of the current
            // section notify observers.
            root.setOnClickListener {
                sectionViewHolder.adapter.viewModel.selectSection(sectionOrgUpdate, true)
            }
        }
    }
}
