package com.branelor.materials.documents.ui

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.SearchView
import backend.BackendStandIn
import com.branelor.app.R
import com.branelor.materials.documents.ui.models.DocumentFile
import com.branelor.media.SectionScreens
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import documents.DownloadFileDialogArgs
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
 * The documents section (a DOCUMENTS section of the school's menu) as a signed-in user opens it,
 * and a document downloaded through its download dialog into the public Downloads folder.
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

        const val SECTIONS = "v1/schools/4514/sections"
    }

    private val backend = BackendStandIn.start()
    private val screens = SectionScreens(backend)

    @After
    fun restore() = screens.restore()

    /** The school's menu with a Documents section added; the signed-in main screen, that section open. */
    private fun openDocuments(): Pair<com.branelor.app.main.activity.MainActivity, DocumentsFragment> {
        val sections = backend.get(SECTIONS).deepCopy().asJsonArray
        sections.add(JsonParser.parseString("""{"id":"111","name":"Documents","type":"DOCUMENTS","title":"Documents","icon":"documents"}"""))
        screens.answer(SECTIONS, sections)
        val activity = screens.launch()
        return activity to screens.openSection(activity, "Documents", R.id.documentsFragment) as DocumentsFragment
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

        binding.toolbar.menu.performIdentifierAction(R.id.menuDashboard, 0)
        screens.waitFor("the screen closed") { screens.destination(activity) != R.id.documentsFragment }
    }

    @Test
    fun backAtTheRootFolderClosesTheScreen() {
        val (activity, _) = openDocuments()
        activity.onBackPressedDispatcher.onBackPressed()
        screens.waitFor("the screen closed") { screens.destination(activity) != R.id.documentsFragment }
    }

    @Test
    fun searchIsHiddenWhereThePhoneTurnsItOff() {
        SharedPreferencesManager(RuntimeEnvironment.getApplication())
            .putValue(SharedPreferencesManager.SEARCH_DISABLED, true)
        val (_, documents) = openDocuments()
        assertFalse(documents.binding.toolbar.menu.findItem(R.id.menuSearch).isVisible)
    }

    @Test
    fun aDocumentDownloadsToTheDownloadsFolderAndTheDialogClosesWhenItIsDone() {
        val bytes = "%PDF-1.4 field trip form".toByteArray()
        screens.answer("files/Field trip form.pdf", JsonObject().apply {
            addProperty("contentType", "application/pdf")
            addProperty("base64", Base64.getEncoder().encodeToString(bytes))
        })
        val (activity, documents) = openDocuments()
        val file = DocumentFile("Field trip form", "Field trip form", "Field trip form.pdf",
            backend.baseUrl() + "files/Field trip form.pdf", "pdf")
        val dialog = DownloadFileDialog().apply { arguments = DownloadFileDialogArgs(file).toBundle() }
        dialog.show(documents.childFragmentManager, "download")
        screens.idle()
        assertTrue(dialog.isVisible)

        val manager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        assertEquals(1, shadowOf(manager).requestCount)
        val request = shadowOf(shadowOf(manager).getRequest(0L))
        assertEquals(backend.baseUrl() + "files/Field%20trip%20form.pdf", request.uri.toString())
        assertEquals("Field trip form.pdf", request.title.toString())
        // The system's download manager fetches the address into the file the dialog chose, then
        // tells the app that download is complete.
        val target = File(request.destination.path!!)
        assertEquals("Field trip form.pdf", target.name)
        target.parentFile!!.mkdirs()
        target.writeBytes(URL(request.uri.toString()).readBytes())
        assertArrayEquals(bytes, target.readBytes())
        activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 99L))
        screens.idle()
        assertTrue(dialog.isVisible)
        activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L))
        screens.idle()
        assertFalse(dialog.isAdded)
    }
}
