/*
 * Renders a school's home section as a title over plain text rows built in code. Two view model
 * LiveData streams drive it. The current school sets the title. Each new home section clears the
 * rows and rebuilds them as grouped feed, event and menu lines, or as one empty-state row when
 * nothing is left after blank entries are dropped.
 */
package com.branelor.media.home.ui

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.branelor.app.R
import model.HomeSection

/**
 * The school's home section: the school's name as title, then the titles of the section's posts,
 * events and menus as plain rows. The view model comes from the host activity's factory.
 */
class HomeFragment : Fragment(R.layout.home_fragment) {

    /**
     * Returning the activity's factory makes by viewModels build HomeViewModel with that factory,
     * while the instance stays scoped to this fragment.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    private val viewModel by viewModels<HomeViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = view.findViewById<TextView>(R.id.homeTitle)
        val items = view.findViewById<LinearLayout>(R.id.homeItems)
        // A null school, or one with a blank name, falls back to the home_title string.
        viewModel.currentSchool.observe(viewLifecycleOwner) { school ->
            title.text = school?.name?.takeIf { it.isNotBlank() } ?: getString(R.string.home_title)
        }
        viewModel.homeSection.observe(viewLifecycleOwner) { section -> showSection(items, section) }
    }

    /** Replaces the rows of [items] with what [section] holds; one line when it holds nothing. */
    private fun showSection(items: LinearLayout, section: HomeSection?) {
        // Clearing first makes each emission replace the rows; without it every new section would
        // be appended below the old one.
        items.removeAllViews()
        val feed = section?.feed.orEmpty().map { it.title }.filter { it.isNotBlank() }
        val events = section?.events.orEmpty().map { it.title }.filter { it.isNotBlank() }
        // Each menu yields up to three lines, one per non-blank meal, formatted with that meal's
        // string; a menu with only lunch set gives one line.
        val menus = section?.menus.orEmpty().flatMap { menu ->
            listOf(
                R.string.home_menu_breakfast to menu.breakfast,
                R.string.home_menu_lunch to menu.lunch,
                R.string.home_menu_dinner to menu.dinner,
            ).filter { it.second.isNotBlank() }.map { getString(it.first, it.second) }
        }
        // Blank titles and meals were already dropped, so a section whose entries are all blank
        // still shows the empty row.
        if (feed.isEmpty() && events.isEmpty() && menus.isEmpty()) {
            items.addView(row(getString(R.string.home_empty)))
            return
        }
        addGroup(items, R.string.home_feed_header, feed)
        addGroup(items, R.string.home_events_header, events)
        addGroup(items, R.string.home_menus_header, menus)
    }

    /** Adds a header and one row per line, when there are lines. */
    private fun addGroup(items: LinearLayout, headerRes: Int, lines: List<String>) {
        // A group with no lines adds nothing, not even its header.
        if (lines.isEmpty()) return
        items.addView(row(getString(headerRes), header = true))
        lines.forEach { items.addView(row(it)) }
    }

    private fun row(text: String, header: Boolean = false) = TextView(requireContext()).apply {
        this.text = text
        textSize = if (header) 18f else 15f
        if (header) setTypeface(typeface, android.graphics.Typeface.BOLD)
        // 8dp converted to pixels; at density 2.0 that is 16 pixels above and below.
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(0, padding, 0, padding)
    }
}
