package com.branelor.media.athletics.ui

import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import backend.BackendStandIn
import com.branelor.app.R
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.media.SectionScreens
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The athletics section (104), opened from the sections menu: its games with their schedule and
 * score lines, and its filters sheet, whose applied filters reload the games of those filters.
 * The app reaches the backend stand-in through a small recording pass-through here, so a test can
 * read the query of each request (the stand-in keys its answers by path only). The screen is tall
 * enough for the three games (Robolectric's default one holds two).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class AthleticsTest {

    /**
     * Shared by every test of the class and set up once, before any Application is made.
     */
    companion object {
        private const val EVENTS = "v1/sections/104/events"

        /** The path and query of each request the app made, in order. */
        val requests = CopyOnWriteArrayList<String>()
        private var passThrough: HttpServer? = null
        /**
         * Kept without its trailing slash, so stopPassThrough adds one back when it restores the
         * setting.
         */
        private var standInUrl: String? = null

        /** Before the first Application: its network clients read the base URL setting. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Trimmed so that appending a request URI, which starts with a slash, never gives a
            // double slash between base and path.
            val standIn = BackendStandIn.start().baseUrl().trimEnd('/')
            standInUrl = standIn
            val client = OkHttpClient.Builder().followRedirects(false).build()
            // Port 0 lets the system pick a free loopback port; a backlog of 0 leaves the queue
            // length to the system default.
            val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            // The root context matches every path, so all of the app's calls pass through this
            // handler on the server's threads; requests is a copy-on-write list so those threads
            // can add while a test thread reads it.
            server.createContext("/") { exchange ->
                requests += exchange.requestURI.toString()
                // The whole body is read before forwarding; a GET or DELETE with no body is built
                // without one, since OkHttp refuses a body on GET, while any other method always
                // gets one, even empty.
                val body = exchange.requestBody.readBytes()
                val request = Request.Builder().url(standIn + exchange.requestURI.toString())
                    .method(exchange.requestMethod, if (exchange.requestMethod in listOf("GET", "DELETE") && body.isEmpty()) null else body.toRequestBody())
                exchange.requestHeaders.forEach { (name, values) ->
                    if (!name.equals("Host", true) && !name.equals("Content-Length", true)) values.forEach { request.addHeader(name, it) }
                }
                // The answer is read whole and closed by use; Content-Length and Transfer-Encoding
                // are dropped because sendResponseHeaders sets the framing from the length it is
                // given.
                client.newCall(request.build()).execute().use { response ->
                    val out = response.body!!.bytes()
                    response.headers.forEach { (name, value) ->
                        if (!name.equals("Content-Length", true) && !name.equals("Transfer-Encoding", true)) exchange.responseHeaders.add(name, value)
                    }
                    // For HttpServer, -1 means no body and 0 would mean chunked, so an empty
                    // answer maps to -1 and any other to its exact size.
                    exchange.sendResponseHeaders(response.code, if (out.isEmpty()) -1 else out.size.toLong())
                    exchange.responseBody.use { it.write(out) }
                }
            }
            server.start()
            passThrough = server
            // From here the app's network clients, built when the Application starts, send to the
            // pass-through.
            System.setProperty(BackendStandIn.BASE_URL_SETTING, "http://${server.address.hostString}:${server.address.port}/")
        }

        @AfterClass
        @JvmStatic
        fun stopPassThrough() {
            System.setProperty(BackendStandIn.BASE_URL_SETTING, "$standInUrl/")
            passThrough?.stop(0)
        }
    }

    /** start() points the base URL setting at the stand-in: this class's requests go through the pass-through. */
    private val backend = BackendStandIn.start().also {
        System.setProperty(BackendStandIn.BASE_URL_SETTING, "http://${passThrough!!.address.hostString}:${passThrough!!.address.port}/")
    }
    private val screens = SectionScreens(backend)

    @After
    fun restore() {
        screens.restore()
        // Cleared after every test so each test's eventRequests see only its own calls.
        requests.clear()
    }

    private fun openAthletics(): AthleticsFragment {
        val athletics = screens.openSection("Athletics", R.id.athleticsFragment) as AthleticsFragment
        // Returns only once all three seeded games are rows; the helpers below read rows without
        // waiting.
        screens.waitFor("the games") { screens.rows(athletics.binding.recyclerView).size == 3 }
        return athletics
    }

    private fun titles(athletics: AthleticsFragment) =
        screens.rows(athletics.binding.recyclerView).map { it.findViewById<TextView>(R.id.tvAthleticsTitle).text.toString() }

    /** Taps the filter button; the filters sheet opens with a chip per filter of the section. */
    private fun openFilters(athletics: AthleticsFragment): FiltersBottomSheetDialog {
        // The filter options are waited for before the tap, so the sheet is never opened while the
        // view model has none.
        screens.waitFor("the section's filters") { athletics.viewModel().filterOptions.value.orEmpty().isNotEmpty() }
        athletics.binding.filterButton.performClick()
        var sheet: FiltersBottomSheetDialog? = null
        // The sheet is shown through a fragment transaction, so it is looked up by tag until it is
        // both added and has its view; until then the lookup gives null.
        screens.waitFor("the filters sheet") {
            sheet = athletics.childFragmentManager.findFragmentByTag("athletics_filters") as FiltersBottomSheetDialog?
            sheet?.view != null
        }
        return sheet!!
    }

    private fun AthleticsFragment.viewModel() = getBaseViewModel() as AthleticsViewModel

    private fun chips(sheet: FiltersBottomSheetDialog) =
        screens.rows(sheet.requireView().findViewById<ChipGroup>(R.id.filtersChipGroup)).map { it as Chip }

    /**
     * first throws if no chip has that text, so a missing filter fails the test at this point.
     */
    private fun chip(sheet: FiltersBottomSheetDialog, name: String) = chips(sheet).first { it.text == name }

    /** Taps the sheet's button or text (Clear is a text) [id]. */
    private fun click(sheet: FiltersBottomSheetDialog, id: Int) {
        sheet.requireView().findViewById<View>(id).performClick()
        // Idling lets the click's posted work, such as a reload or the sheet's dismissal, run
        // before the caller checks.
        screens.idle()
    }

    /** The seeded games, only those whose ids are in [ids]. */
    private fun gamesOnly(vararg ids: Long): JsonElement {
        val all = backend.get(EVENTS)!!.deepCopy().asJsonObject
        val kept = JsonArray()
        // gamesOnly(5101) keeps just the event with id 5101; the object's other keys stay as they
        // were.
        all.getAsJsonArray("events").filter { it.asJsonObject["id"].asLong in ids }.forEach(kept::add)
        all.add("events", kept)
        return all
    }

    /**
     * Only events requests with a query string match, since the prefix ends in "?"; a request to
     * the bare path is not counted.
     */
    private fun eventRequests() = requests.filter { it.startsWith("/$EVENTS?") }

    @Test
    fun gamesShowTheirScheduleAndScoreLines() {
        val athletics = openAthletics()
        val rows = screens.rows(athletics.binding.recyclerView)
        assertEquals(
            listOf("Lakeside Lions vs. Riverside Otters (soccer)", "Lakeside Lions at Hillcrest Hawks (basketball)", "Cross-country meet"),
            titles(athletics),
        )
        val soccer = rows[0]
        assertEquals("Lakeside field", soccer.findViewById<TextView>(R.id.tvAthleticsAddress).text.toString())
        assertTrue(soccer.findViewById<TextView>(R.id.tvAthleticsDate).text.toString().contains("2026"))
        val lines = soccer.findViewById<LinearLayout>(R.id.llAthleticsScoreLines)
        assertEquals(listOf("Final: Lakeside 3, Riverside 1", "Goals: Maya Chen (2), Leo Park"), screens.texts(lines))
        // The typeface's style: Robolectric's typefaces answer isBold false whatever their style.
        assertEquals(Typeface.BOLD, (lines.getChildAt(0) as TextView).typeface.style)
        // A null typeface is taken as the normal style.
        assertEquals(Typeface.NORMAL, (lines.getChildAt(1) as TextView).typeface?.style ?: Typeface.NORMAL)
        assertEquals(
            listOf("Schedule: girls' 2k at 9:00, boys' 2k at 9:30"),
            screens.texts(rows[2].findViewById(R.id.llAthleticsScoreLines)),
        )
        // The first load asks for every game, so no events request carries filter_ids.
        assertTrue(eventRequests().none { "filter_ids" in it })
    }

    @Test
    fun appliedFilterReloadsTheGamesOfThatFilter() {
        val athletics = openAthletics()
        val sheet = openFilters(athletics)
        assertEquals(listOf("Soccer", "Basketball", "Cross-country"), chips(sheet).map { it.text.toString() })

        chip(sheet, "Soccer").performClick()
        // The tap alone checks the chip; nothing is applied until the apply button.
        assertTrue(chip(sheet, "Soccer").isChecked)
        // The stand-in answers by path only: it is given what a backend answers for this filter.
        screens.answer(EVENTS, gamesOnly(5101))
        // Cleared after the chip tap so only the requests made by the apply step are checked.
        requests.clear()
        click(sheet, R.id.applyFiltersButton)

        screens.waitFor("the soccer games") { titles(athletics) == listOf("Lakeside Lions vs. Riverside Otters (soccer)") }
        // At least one events request must be made, and every one must carry filter_ids=21 for the
        // Soccer chip; the request list is the failure message.
        assertTrue(eventRequests().toString(), eventRequests().isNotEmpty() && eventRequests().all { "filter_ids=21" in it })
        screens.waitFor("the sheet to close") { athletics.childFragmentManager.findFragmentByTag("athletics_filters") == null }
    }

    /** Opened again, the sheet checks the applied filter; cleared and applied, all games come back. */
    @Test
    fun clearedFiltersReloadAllGames() {
        val athletics = openAthletics()
        var sheet = openFilters(athletics)
        chip(sheet, "Basketball").performClick()
        click(sheet, R.id.applyFiltersButton)
        screens.waitFor("the filtered reload") { eventRequests().any { "filter_ids=22" in it } }
        screens.waitFor("the sheet to close") { athletics.childFragmentManager.findFragmentByTag("athletics_filters") == null }

        sheet = openFilters(athletics)
        // Reopened, the sheet shows the applied filter checked: only the second chip, Basketball.
        assertEquals(listOf(false, true, false), chips(sheet).map { it.isChecked })
        // Cleared so that only the reload after clearing is checked.
        requests.clear()
        click(sheet, R.id.clearFiltersTextview)
        // Clear unchecks the chips without applying; the apply tap below makes the reload.
        assertTrue(chips(sheet).none { it.isChecked })
        click(sheet, R.id.applyFiltersButton)
        screens.waitFor("the unfiltered reload") { eventRequests().isNotEmpty() }
        // The unfiltered reload sends no filter_ids parameter at all, not even an empty one.
        assertTrue(eventRequests().toString(), eventRequests().none { "filter_ids" in it })
        screens.waitFor("all games") { titles(athletics).size == 3 }
    }

    /** Pulling the list down loads the games again: a new game shows. */
    @Test
    fun pullingTheListDownShowsANewGame() {
        val athletics = openAthletics()
        // Starts from the single soccer game and adds a copy with a new id and title, so the
        // answer holds two games.
        val games = gamesOnly(5101).asJsonObject
        games.getAsJsonArray("events").add(games.getAsJsonArray("events")[0].deepCopy().asJsonObject.apply {
            addProperty("id", 5104)
            addProperty("title", "Lakeside Lions vs. Maple Bears (volleyball)")
        })
        screens.answer(EVENTS, games)
        // The new answer is set before the pull, so the reload receives it.
        screens.pullDown(athletics.binding.swipeRefresh)
        screens.waitFor("the new game") { titles(athletics) == listOf("Lakeside Lions vs. Riverside Otters (soccer)", "Lakeside Lions vs. Maple Bears (volleyball)") }
    }

    /** Close leaves the list as it was: no reload, no filter. */
    @Test
    fun closingTheSheetAppliesNothing() {
        val athletics = openAthletics()
        val sheet = openFilters(athletics)
        chip(sheet, "Soccer").performClick()
        // Cleared after the chip tap so any request caused by closing is caught.
        requests.clear()
        click(sheet, R.id.closeFiltersButton)
        screens.waitFor("the sheet to close") { athletics.childFragmentManager.findFragmentByTag("athletics_filters") == null }
        // Idled again after the sheet is gone, so a reload posted by the close would have run
        // before the check.
        screens.idle()
        assertEquals(emptyList<String>(), eventRequests())
        assertEquals(3, titles(athletics).size)
    }
}
