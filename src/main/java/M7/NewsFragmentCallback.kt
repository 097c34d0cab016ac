/*
 * Handles three news fragment events through one function object, chosen by the type given at
 * construction. A content update for the news section updates the list and refreshes it. An
 * organization choice repoints the paging source and restyles the filter button. Any other type
 * passes a number to the view model's refresh. Each branch casts the untyped value, so the caller
 * must pass the kind of value that matches its type.
 */
package M7

import com.branelor.media.news.ui.NewsFragment
import android.view.View
import androidx.fragment.app.f_2
import events.ContentSection
import events.ContentUpdate
import organization.Organization
import newsbinding.FragmentNewsBinding
import com.branelor.base.Resolver as ViewUtils
import com.branelor.app.R

// one callback class for three fragment events, chosen by type
class NewsFragmentCallback(
  private val fragment: NewsFragment,
  private val type: Int
) : (Any?) -> Unit {

  /**
   * Type 0 expects a ContentUpdate, 1 a nullable Organization, and any other type a Number. A
   * mismatched value fails the cast, as does a null value outside type 1.
   */
  override fun invoke(value: Any?) {
    when (type) {
      0 -> onContentUpdate(value as ContentUpdate)
      1 -> onOrganizationSelected(value as Organization?)
      else -> fragment.viewModel.refresh((value as Number).toLong())
    }
  }

  private fun onContentUpdate(it: ContentUpdate) {
    // Updates for any section other than NEWS are ignored.
    when (it.section) {
      ContentSection.NEWS -> {
        fragment.viewModel.newsList.update(it.items)
        fragment.viewModel.refresh(null)
      }
      else -> {
      }
    }
  }

  private fun onOrganizationSelected(selectedOrganization: Organization?) {
    val viewModel = fragment.viewModel
    val organizationId = selectedOrganization?.id
    val sourceFactory = viewModel.newsSourceFactory
    // The id is written only when it differs, but the current source is invalidated either way, so
    // choosing the same organization again still reloads.
    if (organizationId != sourceFactory.organizationId) {
      sourceFactory.organizationId = organizationId
    }
    // The id must be set before this call so that the invalidation takes effect with the new
    // organization.
    sourceFactory.currentSource?.invalidate()

    // The filter action view is looked up inside the toolbar's first child and may be absent,
    // hence the null check.
    val actionView = (fragment.binding as FragmentNewsBinding).toolbar.getChildAt(0).findViewById<View?>(R.id.menu_feed_filter)
    if (actionView != null) {
      actionView.setBackgroundResource(R.drawable.dining_filter_background)
      // Alpha 255 shows the background fully while an organization filter is set, and 25 leaves it
      // faint when none is set.
      actionView.background.alpha = if (selectedOrganization != null) 255 else 25
    }

    // findItem is not null-checked, so the toolbar menu must contain menu_feed_filter; only its
    // icon may be null.
    val icon = (fragment.binding as FragmentNewsBinding).toolbar.menu.findItem(R.id.menu_feed_filter).icon
    if (icon != null) {
      val context = fragment.requireContext()
      // The tint follows the same rule as the background: colorPrimary when an organization is
      // selected, colorOnSurface when none is.
      icon.setTint(
        ViewUtils.resolveColor(context, if (selectedOrganization != null) com.google.android.material.R.attr.colorPrimary else com.google.android.material.R.attr.colorOnSurface)
      )
    }

    val layout = (fragment.binding as FragmentNewsBinding).swipeRefresh
    layout.setOnRefreshListener(f_2(12, layout, fragment))
  }
}
