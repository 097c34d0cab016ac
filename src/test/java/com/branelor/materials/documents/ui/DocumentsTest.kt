/*
 * Tests the documents screen against the backend: listing the root folder, opening a subfolder and
 * going back by its button or the system back, searching, recovering from a failed load, toolbar
 * actions, a preference that hides search, and downloading a tapped file. The extension helpers
 * read every row's visible texts as one flat list, so waitForRows compares names in display order.
 * The download test points the seeded file at a backend path, then plays the system's part: it
 * writes the fetched bytes to the request's destination and broadcasts download-complete ids,
 * showing that only the request's own id closes the dialog.
 */
package com.branelor.materials.documents.ui

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.SearchView
import backend.BackendStandIn
import com.branelor.app.R
import com.branelor.media.SectionScreens
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import preferences.SharedPreferencesManager
import java.io.File
import java.net.URL
import java.util.Base64

/**
 * The documents section (the seeded DOCUMENTS section 111 of the school's menu) as a signed-in user
 * opens it: its folders and files, a folder opened, a search, and a file tapped and downloaded
 * through its download dialog into the public Downloads folder.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class DocumentsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }

        /**
         * The backend path of the section's root listing, used to refuse, change or read it.
         */
        const val ROOT = "v1/sections/111/documents/root"
    }

    private val backend = BackendStandIn.start()
    private val screens = SectionScreens(backend)

    /**
     * Undoes answers and refusals, so other tests see the seeded folders.
     */
    @After
    fun restore() = screens.restore()

    /** The signed-in main screen with the Documents section opened from the sections menu. */
    private fun openDocuments(): Pair<com.branelor.app.main.activity.MainActivity, DocumentsFragment> {
        val activity = screens.launch()
        // Opens the section from the menu and waits for the documents destination.
        return activity to screens.openSection(activity, "Documents", R.id.documentsFragment) as DocumentsFragment
    }

    /**
     * All visible texts of all rows flattened, so waitForRows only matches when each row shows
     * just its name.
     */
    private fun DocumentsFragment.rows() = screens.rowTexts(binding.recyclerView).flatten()

    /**
     * Retries until the texts equal the names exactly and in order; an extra or missing row keeps
     * it waiting until the timeout.
     */
    private fun DocumentsFragment.waitForRows(vararg names: String) =
        screens.waitFor("rows ${names.toList()}") { rows() == names.toList() }

    /**
     * !! fails if no laid-out row shows the name.
     */
    private fun DocumentsFragment.tap(name: String) =
        screens.row(binding.recyclerView, name)!!.performClick()

    @Test
    fun theSectionListsItsFoldersAndFilesAndAFolderOpensAndGoesBackUp() {
        val (activity, documents) = openDocuments()
        documents.waitForRows("Permission slips", "Supply list.pdf")
        // At the root the back button is hidden; inside a folder it shows.
        assertEquals(View.GONE, documents.binding.backButton.visibility)

        documents.tap("Permission slips")
        documents.waitForRows("Field trip form.pdf")
        assertEquals(View.VISIBLE, documents.binding.backButton.visibility)

        documents.binding.backButton.performClick()
        documents.waitForRows("Permission slips", "Supply list.pdf")
        assertEquals(View.GONE, documents.binding.backButton.visibility)
        // The folder opens again after going up, and the phone's back key goes up as well.
        documents.tap("Permission slips")
        documents.waitForRows("Field trip form.pdf")
        // System back inside a folder goes up one level instead of leaving the screen.
        activity.onBackPressedDispatcher.onBackPressed()
        documents.waitForRows("Permission slips", "Supply list.pdf")
        assertEquals(R.id.documentsFragment, screens.destination(activity))
        // At the root, back closes the screen.
        activity.onBackPressedDispatcher.onBackPressed()
        screens.waitFor("the screen closed") { screens.destination(activity) != R.id.documentsFragment }
    }

    @Test
    fun aSearchListsTheMatchingDocumentsAndClearingItListsTheFolderAgain() {
        val (_, documents) = openDocuments()
        documents.waitForRows("Permission slips", "Supply list.pdf")
        val search = documents.binding.toolbar.menu.findItem(R.id.menuSearch)
        // Submitting the query lists only the matching file; an empty query that is not submitted
        // then restores the folder's own listing.
        search.expandActionView()
        (search.actionView as SearchView).setQuery("form", true)
        documents.waitForRows("Field trip form.pdf")
        (search.actionView as SearchView).setQuery("", false)
        documents.waitForRows("Permission slips", "Supply list.pdf")
    }

    @Test
    fun aFailedLoadShowsTheErrorAndRetryLoadsTheFolder() {
        // The root listing fails with 500 until restore.
        screens.refuse(ROOT, 500)
        val (_, documents) = openDocuments()
        screens.waitFor("the error") { documents.binding.errorView.visibility == View.VISIBLE }
        assertEquals(emptyList<String>(), documents.rows())
        // Status 0 ends the refusal now, so retry loads the seeded listing; the restore queued
        // above repeats it later.
        backend.refuse(ROOT, 0)
        // The retry button sits inside the error view, with its id from the core UI module.
        documents.binding.errorView.findViewById<View>(com.branelor.core.ui.R.id.errorRetry).performClick()
        documents.waitForRows("Permission slips", "Supply list.pdf")
        assertEquals(View.GONE, documents.binding.errorView.visibility)
    }

    @Test
    fun theSectionOpensTheDocumentsScreenAndItsToolbarLeavesIt() {
        val (activity, documents) = openDocuments()
        val binding = documents.binding
        assertEquals("Documents", binding.toolbar.title.toString())
        assertTrue(binding.toolbar.menu.findItem(R.id.menuSearch).isVisible)
        assertTrue(binding.toolbar.menu.findItem(R.id.menuSearch).actionView is SearchView)
        assertEquals(View.GONE, binding.backButton.visibility)
        assertFalse(binding.swipeRefresh.isRefreshing)

        // The dashboard item leaves the documents screen.
        binding.toolbar.menu.performIdentifierAction(R.id.menuDashboard, 0)
        screens.waitFor("the screen closed") { screens.destination(activity) != R.id.documentsFragment }
    }

    @Test
    fun searchIsHiddenWhereThePhoneTurnsItOff() {
        SharedPreferencesManager(RuntimeEnvironment.getApplication())
            .putValue(SharedPreferencesManager.SEARCH_DISABLED, true)
        // The screen opens after SEARCH_DISABLED was written above, and its search item is hidden.
        val (_, documents) = openDocuments()
        assertFalse(documents.binding.toolbar.menu.findItem(R.id.menuSearch).isVisible)
    }

    @Test
    fun aTappedFileDownloadsToTheDownloadsFolderAndTheDialogClosesWhenItIsDone() {
        // A small body that begins like a PDF, served by the backend below.
        val bytes = "%PDF-1.4 supply list".toByteArray()
        // The file path answers with its content type and base64 body.
        screens.answer("files/Supply list.pdf", JsonObject().apply {
            addProperty("contentType", "application/pdf")
            addProperty("base64", Base64.getEncoder().encodeToString(bytes))
        })
        // The seeded file's address, pointed at the stand-in.
        val root = backend.get(ROOT).deepCopy().asJsonObject
        // Changes only a deep copy, so the seed keeps its own address for the first file.
        root.getAsJsonArray("files")[0].asJsonObject.addProperty("url", backend.baseUrl() + "files/Supply list.pdf")
        screens.answer(ROOT, root)
        val (activity, documents) = openDocuments()
        documents.waitForRows("Permission slips", "Supply list.pdf")
        documents.tap("Supply list.pdf")
        // Tapping a file navigates to the download dialog destination.
        screens.waitFor("the download dialog") { screens.destination(activity) == R.id.downloadFileDialog }
        val dialog = documents.parentFragmentManager.fragments.filterIsInstance<DownloadFileDialog>().single()
        assertTrue(dialog.isVisible)

        val manager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // The dialog queued exactly one request, which the shadow manager holds as id 0.
        assertEquals(1, shadowOf(manager).requestCount)
        val request = shadowOf(shadowOf(manager).getRequest(0L))
        // The space in the name is percent-encoded as %20 in the address, while the title keeps
        // the plain name.
        assertEquals(backend.baseUrl() + "files/Supply%20list.pdf", request.uri.toString())
        assertEquals("Supply list.pdf", request.title.toString())
        // The system's download manager fetches the address into the file the dialog chose, then
        // tells the app that download is complete.
        val target = File(request.destination.path!!)
        assertEquals("Supply list.pdf", target.name)
        target.parentFile!!.mkdirs()
        // Fetches the address from the backend and writes the bytes where the dialog asked, as the
        // download manager would.
        target.writeBytes(URL(request.uri.toString()).readBytes())
        assertArrayEquals(bytes, target.readBytes())
        // A completion for another id (99) leaves the dialog open.
        activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 99L))
        screens.idle()
        assertTrue(dialog.isVisible)
        // Completion for the request's id 0 closes the dialog and returns to the documents screen.
        activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L))
        screens.idle()
        assertFalse(dialog.isAdded)
        assertEquals(R.id.documentsFragment, screens.destination(activity))
    }
}
