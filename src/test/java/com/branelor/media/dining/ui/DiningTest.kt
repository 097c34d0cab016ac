package com.branelor.media.dining.ui

import android.graphics.Typeface
import android.widget.TextView
import backend.BackendStandIn
import com.branelor.app.R
import com.branelor.media.SectionScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The dining section (106), opened from the sections menu: the menus, one a meal a day, each with
 * its day, its name and its dishes; all the section's menus until a tab (a meal, from the
 * section's items) is chosen, then that tab's. The screen is tall enough for the six menus
 * (Robolectric's default one holds one row beside the details pane).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class DiningTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    private val backend = BackendStandIn.start()
    private val screens = SectionScreens(backend)

    @After
    fun restore() = screens.restore()

    private fun openDining(menus: Int): DiningFragment {
        val dining = screens.openSection("Dining", R.id.diningFragment) as DiningFragment
        screens.waitFor("the menus") { screens.rows(dining.binding.rvSchedule).size == menus }
        return dining
    }

    private fun titles(dining: DiningFragment) = screens.rowTexts(dining.binding.rvSchedule).map { it[1] }

    @Test
    fun menusShowEachDayWithItsDishes() {
        val dining = openDining(6)
        val rows = screens.rowTexts(dining.binding.rvSchedule)
        assertEquals(
            listOf(
                "Breakfast: pancakes", "Lunch: chicken tacos", "Breakfast: egg and cheese muffin",
                "Lunch: pasta with marinara", "Breakfast: oatmeal bar", "Lunch: cheese pizza",
            ),
            titles(dining),
        )
        assertEquals("Chicken tacos, black beans, corn salad, apple slices, milk", rows[1][2])
        listOf("December 14, 2026", "December 15, 2026", "December 16, 2026").forEachIndexed { i, day ->
            assertTrue(rows[2 * i][0], day in rows[2 * i][0])
        }
        // A tapped menu shows as selected: its title in bold.
        fun bold(row: Int) = screens.rows(dining.binding.rvSchedule)[row].findViewById<TextView>(R.id.tvDiningItemTitle)
            .typeface?.style == Typeface.BOLD
        screens.rows(dining.binding.rvSchedule)[1].performClick()
        screens.waitFor("the tapped menu selected") { bold(1) && !bold(0) }
    }

    /** Tapping a meal's tab lists that tab's menus only. */
    @Test
    fun tabShowsItsMenus() {
        val dining = openDining(6)
        val tabs = dining.binding.tabsDining
        assertEquals(listOf("Breakfast", "Lunch"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        tabs.getTabAt(1)!!.view.performClick()
        screens.waitFor("the lunch menus") {
            titles(dining) == listOf("Lunch: chicken tacos", "Lunch: pasta with marinara", "Lunch: cheese pizza")
        }
        tabs.getTabAt(0)!!.view.performClick()
        screens.waitFor("the breakfast menus") {
            titles(dining) == listOf("Breakfast: pancakes", "Breakfast: egg and cheese muffin", "Breakfast: oatmeal bar")
        }
    }

    /** Pulled down, the schedule loads again and shows the menus as they are now. */
    @Test
    fun pullToRefreshShowsChangedMenus() {
        val dining = openDining(6)
        val path = "v1/sections/106/dining/events"
        val changed = backend.get(path)!!.deepCopy().asJsonObject
        val events = changed.getAsJsonArray("events")
        while (events.size() > 2) events.remove(2)
        events[1].asJsonObject.addProperty("title", "Lunch: fish tacos")
        screens.answer(path, changed)
        screens.pullDown(dining.binding.srlDining)
        screens.waitFor("the changed menus") { screens.rows(dining.binding.rvSchedule).size == 2 }
        assertEquals(listOf("Breakfast: pancakes", "Lunch: fish tacos"), titles(dining))
    }
}
