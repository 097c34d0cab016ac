/*
 * Drives a RecyclerView in one of two modes, fixed by the constructor used: images loaded through
 * Glide, or a list of events followed by one trailing header row. The mode flag decides item
 * count, view type, holder creation and binding, so all four branches must agree with each other.
 * In event mode the same view model is handed to every header and event binding that gets
 * inflated.
 */
package app.gallery

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.gallery.databinding.GalleryItemBinding
import app.newsfeed.ui.EventItemBinding
import app.newsfeed.ui.HeaderBinding
import app.ui.base.BaseAdapter
import viewholder.BaseViewHolder
import app.ui.header.HeaderViewHolder
import com.branelor.app.R
import com.branelor.media.home.ui.HomeViewModel
import com.bumptech.glide.RequestManager
import livefeed.list.EventViewHolder
import livefeed.model.Event

class GalleryAdapter : BaseAdapter {

    /**
     * Set only by the constructors. In gallery mode viewModel stays null; in event mode
     * imageLoader is never initialised, and reading a lateinit before it is set throws.
     */
    private var currentAdapter: Int = 0 // 0 = gallery, 1 = events
    private var listOfImages: Array<String> = emptyArray()
    private lateinit var imageLoader: RequestManager
    private var viewModel: HomeViewModel? = null
    private var listOfEvent: List<Event> = emptyList()

    constructor(listOfImages: Array<String>, imageLoader: RequestManager) {
        this.currentAdapter = 0
        this.listOfImages = listOfImages
        this.imageLoader = imageLoader
    }

    constructor(viewModel: HomeViewModel, listOfEvent: List<Event>) {
        this.currentAdapter = 1
        this.viewModel = viewModel
        this.listOfEvent = listOfEvent
    }

    /**
     * Event mode adds one row for the header, so 3 events give 4 rows at positions 0 to 3.
     */
    override fun getItemCount(): Int =
        if (currentAdapter == 0) listOfImages.size else listOfEvent.size + 1

    override fun getItemViewType(position: Int): Int {
        return when (currentAdapter) {
            0 -> 0
            else -> {
                // The header is the last row: with 3 events, position 3 gets the header layout and
                // positions 0 to 2 get event rows. Layout ids double as view types.
                if (position == listOfEvent.size) {
                    R.layout.header
                } else {
                    R.layout.event_item
                }
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (currentAdapter) {
            // The cast holds because gallery mode only ever creates GalleryViewHolder.
            0 -> (holder as GalleryViewHolder).bind(listOfImages[position], imageLoader)
            else -> if (holder is EventViewHolder) {
                holder.bind(listOfEvent[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): BaseViewHolder {
        return when (currentAdapter) {
            0 -> GalleryViewHolder(
            DataBindingUtil.inflate<GalleryItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.gallery_item,
                parent,
                false
            )
        )
            else -> if (viewType == R.layout.header) {
                HeaderViewHolder(
                    DataBindingUtil.inflate<HeaderBinding>(
                        LayoutInflater.from(parent.context),
                        R.layout.header,
                        parent,
                        false
                    ).apply { this.viewModel = this@GalleryAdapter.viewModel }
                )
            } else {
                EventViewHolder(
                    DataBindingUtil.inflate<EventItemBinding>(
                        LayoutInflater.from(parent.context),
                        R.layout.event_item,
                        parent,
                        false
                    ).apply { this.viewModel = this@GalleryAdapter.viewModel }
                )
            }
        }
    }
}
