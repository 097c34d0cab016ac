/*
 * Shared Robolectric helpers that put MainActivity in a known state and drive it with taps, as a
 * user would. Backend changes go through answer and refuse, each pushing an undo onto restores,
 * which restore runs newest first so a path changed twice ends at its first value. Navigation
 * helpers click a button or row, then waitFor a navigation destination id and return the host's
 * primary fragment. waitFor is the one point of synchronization: it idles the main looper and lets
 * real time pass for work on other threads, failing after ten seconds. Row lookups only see
 * laid-out, visible views, so the list helpers scroll until a row appears.
 */
package com.branelor.media

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.auth.AuthRepository
import app.forms.details.IndividualFormAdapter
import app.mappers.AppMappers
import backend.BackendStandIn
import base.BaseApplication
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.chat.ui.MessageOptionsBottomSheetDialog
import com.branelor.chat.ui.MessagesListFragment
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.media.formsv2.details.FormV2DetailsFragment
import com.branelor.media.formsv2.ui.FormsV2ListFragment
import com.branelor.media.menu.ui.SectionsMenuFragment
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.branelor.media.news.ui.NewsFragment
import com.branelor.pririlor.RoomsMenuFragment
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What the media section tests share: the signed-in main screen against the backend stand-in, a
 * section opened as a user opens it (the menu button, then the section's row in the sections
 * menu), answers of the stand-in set for one test, and waiting for network results.
 */
class SectionScreens(private val backend: BackendStandIn) {

    /**
     * Undo actions in the order they were registered; restore runs them backwards and then empties
     * the list.
     */
    private val restores = mutableListOf<() -> Unit>()

    /** Sets what the stand-in answers at [path] until [restore]. */
    fun answer(path: String, value: JsonElement?) {
        // The value before the change, possibly null, which the undo puts back.
        val before = backend.get(path)
        backend.put(path, value)
        restores += { backend.put(path, before) }
    }

    /** The stand-in answers [path] with the error [status] until the test ends. */
    fun refuse(path: String, status: Int) {
        backend.refuse(path, status)
        // Status 0 lifts the refusal.
        restores += { backend.refuse(path, 0) }
    }

    fun restore() {
        // Newest first: after answer(p, a) then answer(p, b), the second undo puts back a and the
        // first then puts back the original value.
        restores.reversed().forEach { it() }
        restores.clear()
    }

    /**
     * The dependency component of the application Robolectric created for this test.
     */
    val component get() = (RuntimeEnvironment.getApplication() as BaseApplication).component

    /**
     * The client provider must yield an AuthRepository; the cast fails otherwise.
     */
    val auth get() = component.clientProvider.get() as AuthRepository

    /** MainActivity started (by [intent], else as the launcher starts it), with no earlier test's snackbar current. */
    fun start(intent: Intent? = null): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idle(); clearSnackbars(it) }

    /** MainActivity as a tap on a push notification for [contentType] with [content] starts it. */
    fun openPush(contentType: String, content: String) = start(
        Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("secondary_organization_id", "4514")
            .putExtra("content_type", contentType)
            .putExtra("content", content)
    )

    /** The main screen of a signed-in user. */
    fun launch(): MainActivity {
        // Marks the user as signed in before the activity starts.
        auth.onLoggedIn(false)
        return start()
    }

    /** The main screen of a signed-out user: the sign-in screen. */
    fun signInScreen() = start().also { activity -> waitFor("the sign-in screen") { destination(activity) == R.id.forcedLogin } }

    /** Types [user] and [password] on the sign-in screen's user name page and taps its button. */
    fun signInWithPassword(activity: MainActivity, user: String = "alex.rivera", password: String = "lakeside-2026") {
        val login = screen(activity) as com.branelor.auth.login.ui.LoginFragment
        // Page 1 of the pager is the user name and password page; false skips the scroll
        // animation.
        login.binding!!.viewPager.setCurrentItem(1, false)
        idle()
        // single() fails unless exactly one such page fragment exists.
        val page = login.childFragmentManager.fragments
            .filterIsInstance<com.branelor.auth.login.ui.adapters.LoginUserPasswordFragment>().single()
        page.binding!!.usernameInput.setText(user)
        page.binding!!.passwordInput.setText(password)
        page.binding!!.loginButton.performClick()
    }

    /**
     * The main screen after signing in as alex.rivera on the sign-in screen (the way that also
     * loads the user's profile, whose id tells the user's own chat messages).
     */
    fun signIn(): MainActivity {
        val activity = signInScreen()
        signInWithPassword(activity)
        // Done once the auth repository holds user id u100 and the screen has left the sign-in
        // destination.
        waitFor("the sign-in") { auth.userId.value == "u100" && destination(activity) != R.id.forcedLogin }
        return activity
    }

    /** Taps the menu button; the sections menu opens. */
    fun openMenu(activity: MainActivity): SectionsMenuFragment {
        activity.binding.menuButton.performClick()
        // topLevelMenuOne is the sections menu's destination.
        waitFor("the sections menu") { destination(activity) == R.id.topLevelMenuOne }
        return screen(activity) as SectionsMenuFragment
    }

    /** A signed-in user's main screen, then the menu button and the [title] row of the sections menu. */
    fun openSection(title: String, destinationId: Int) = openSection(launch(), title, destinationId)

    /** Taps the menu button, then the row titled [title] in the sections menu; its screen opens. */
    fun openSection(activity: MainActivity, title: String, destinationId: Int): Fragment {
        // performClick would click a hidden button too, so its visibility is checked first.
        assertTrue("menu button shown", activity.binding.menuButton.isShown)
        val menu = openMenu(activity)
        var row: View? = null
        waitFor("the $title row of the sections menu") {
            val list = menu.binding.primaryRecyclerView
            row = row(list, title)
            // Rows below the fold are reached by scrolling the list, as a user does.
            if (row == null && list.canScrollVertically(1)) list.scrollBy(0, list.height / 2)
            row != null
        }
        row!!.performClick()
        waitFor("the $title screen") { destination(activity) == destinationId }
        assertEquals(destinationId, destination(activity))
        return screen(activity)
    }

    /**
     * The NavHostFragment in main_host_fragment holds every screen these helpers navigate to.
     */
    fun host(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.main_host_fragment) as NavHostFragment

    /**
     * null while the controller has no destination yet.
     */
    fun destination(activity: MainActivity) = host(activity).navController.currentDestination?.id

    fun screen(activity: MainActivity): Fragment {
        // Idling first lets pending fragment transactions commit, so the primary fragment is the
        // current screen.
        idle()
        return host(activity).childFragmentManager.primaryNavigationFragment!!
    }

    /**
     * Runs the main-looper tasks that are due, without moving the clock.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets frames pass (layout, network results on other threads) until [done] holds. */
    fun waitFor(what: String, done: () -> Boolean) {
        // The deadline is in wall-clock time, since the awaited work may run on real threads.
        val end = System.currentTimeMillis() + 10_000
        idle()
        while (!done()) {
            // check throws IllegalStateException naming what was awaited.
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // Sleeps 20 ms for background threads, then moves the main looper 16 ms, about one
            // frame, so posted and delayed work runs.
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
    }

    /** The rows a list (or the views a group) shows now. */
    fun rows(list: ViewGroup): List<View> = (0 until list.childCount).map { list.getChildAt(it) }

    /** The list's row that shows [text], if it is laid out. */
    fun row(list: RecyclerView, text: String): View? = rows(list).firstOrNull { text in texts(it) }

    /** The texts of the rows a list shows now, one list of texts per row. */
    fun rowTexts(list: RecyclerView): List<List<String>> = rows(list).map { texts(it) }

    /**
     * Collects non-blank texts depth first in child order; a view that is not VISIBLE hides itself
     * and all its children, and views other than text views and groups give nothing.
     */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts shown over the whole screen of [screen] (snackbars included). */
    fun shown(screen: Fragment) = texts(screen.requireActivity().window.decorView)

    /**
     * A finger pulling [layout] down from its top, as a user pulls a list to refresh it. The layout
     * calls its listener when its spinner's animation ends, which on a device the draw pass reports
     * to the spinner view; Robolectric runs view animations without that report, so the test gives it.
     */
    fun pullDown(layout: SwipeRefreshLayout) {
        waitFor("the spinner to stop before the pull") { !layout.isRefreshing }
        // All events share this down time, and each event time is an offset from it.
        val start = SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float, at: Long) =
            MotionEvent.obtain(start, start + at, action, layout.width / 2f, y, 0).also {
                layout.dispatchTouchEvent(it)
                // Each event is recycled once dispatched, so none is used twice.
                it.recycle()
            }
        // Down at y 10, then ten moves of 60 px every 16 ms up to y 610 at 160 ms, then up at 610
        // at 200 ms: a 600 px pull at the layout's horizontal center.
        touch(MotionEvent.ACTION_DOWN, 10f, 0)
        (1..10).forEach { touch(MotionEvent.ACTION_MOVE, 10f + it * 60f, it * 16L) }
        touch(MotionEvent.ACTION_UP, 610f, 200)
        assertTrue("the pull starts the refresh", layout.isRefreshing)
        // The spinner is the layout's only ImageView child.
        val spinner = rows(layout).single { it is ImageView }
        // Calls View's protected onAnimationEnd by reflection on the spinner, which in turn makes
        // the layout call its refresh listener.
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
    }

    /** Taps the news article titled [title] once it is listed; its details sheet opens. */
    fun openArticle(news: NewsFragment, title: String): NewsDetailsDialogFragment {
        // Waits for the row, then looks it up again, since rows can be rebound between checks.
        waitFor("the article") { row(news.binding.recyclerviewNews, title) != null }
        row(news.binding.recyclerviewNews, title)!!.performClick()
        // The details sheet is added to the news fragment's child manager under the tag
        // news_details.
        waitFor("the article's details") { news.childFragmentManager.findFragmentByTag("news_details") != null }
        return news.childFragmentManager.findFragmentByTag("news_details") as NewsDetailsDialogFragment
    }

    /** Switches the main screen to the rooms view and opens the rooms menu with the menu button. */
    fun openRoomsMenu(activity: MainActivity): RoomsMenuFragment {
        // The switch sets roomsSelected, after which the menu button opens the rooms menu rather
        // than the sections menu.
        activity.binding.branelorSwitch.performClick()
        waitFor("the rooms view") { activity.sharedMenuViewModel.roomsSelected.value }
        activity.binding.menuButton.performClick()
        waitFor("the rooms menu") { destination(activity) == R.id.topLevelMenuTwo }
        return screen(activity) as RoomsMenuFragment
    }

    /** Taps the row titled [title] in the rooms menu, scrolling to it as a user does. */
    fun tapInRoomsMenu(menu: RoomsMenuFragment, title: String) {
        val list = menu.binding.rvRooms
        var row: View? = null
        waitFor("the $title row of the rooms menu") {
            row = row(list, title)
            // Rows out of sight are reached by scrolling the list, as a user does.
            if (row == null) if (list.canScrollVertically(1)) list.scrollBy(0, list.height / 2) else list.scrollToPosition(0)
            row != null
        }
        row!!.performClick()
    }

    /** Opens the feature [title] of the class [className] from the rooms menu; the screen it opens ([destinationId]). */
    fun openClassFeature(activity: MainActivity, title: String, destinationId: Int, className: String = "Grade 5 - Room 12"): Fragment {
        val menu = openRoomsMenu(activity)
        // The class row is tapped first; the feature row is then sought in the same rooms menu
        // list.
        tapInRoomsMenu(menu, className)
        tapInRoomsMenu(menu, title)
        waitFor("the $title screen") { destination(activity) == destinationId }
        return screen(activity)
    }

    /** Signs in, opens the messages of the class (Grade 5 - Room 12) and taps the thread row showing [row]. */
    fun openThread(row: String = "Anna Miller: Please return the signed slips by Friday.") =
        signIn().let { openClassFeature(it, "Messages", R.id.messagesFragment); openThread(it, row) }

    /** Taps the messages list's thread row showing [row] and answers the thread screen it opens. */
    fun openThread(activity: MainActivity, row: String): MessagesThreadFragment {
        waitFor("the messages list") { destination(activity) == R.id.messagesFragment }
        val list = (screen(activity) as MessagesListFragment).binding.rvMessages
        // Waits for at least one row; !! then fails if none shows the given text.
        waitFor("the threads") { rows(list).isNotEmpty() }
        row(list, row)!!.performClick()
        waitFor("the thread") { destination(activity) == R.id.messagesThreadFragment }
        return screen(activity) as MessagesThreadFragment
    }

    /** Long-presses the message showing [text] in [thread]; the options sheet it opens. */
    fun messageOptions(thread: MessagesThreadFragment, text: String): MessageOptionsBottomSheetDialog {
        // Long-presses the first row with any text containing the given text as a substring.
        rows(thread.binding.rvMessages).first { row -> texts(row).any { text in it } }.performLongClick()
        idle()
        // The options sheet is tagged with its class's simple name.
        return thread.childFragmentManager.findFragmentByTag(MessageOptionsBottomSheetDialog::class.simpleName) as MessageOptionsBottomSheetDialog
    }

    /** A signed-in user's main screen, then the Forms section and the form titled [title] tapped. */
    fun openForm(title: String = "Field trip permission slip"): FormV2DetailsFragment {
        val activity = launch()
        val forms = openSection(activity, "Forms", R.id.formsFragment) as FormsV2ListFragment
        waitFor("the form in the list") { row(forms.binding.rvFormsList, title) != null }
        row(forms.binding.rvFormsList, title)!!.performClick()
        waitFor("the form's details") { destination(activity) == R.id.formV2DetailsFragment }
        return screen(activity) as FormV2DetailsFragment
    }

    /** The row of the form's question [label], scrolled into sight. */
    fun formQuestion(form: FormV2DetailsFragment, label: String): View {
        val list = form.binding.questionsList
        var row: View? = null
        waitFor("the question $label") {
            // Scrolled again until the form's questions have come.
            list.scrollToPosition((list.adapter as IndividualFormAdapter).currentList.indexOfFirst { it.title == label })
            row = row(list, label); row != null
        }
        return row!!
    }

    /**
     * The signed-in main screen with the attachments sheet open for the classroom folder, as
     * AppMappers.showAttachmentsDialog opens it, handing its files to [added] and its links to
     * [links]; the folder's uploads are taken back after the test.
     */
    fun classroomAttachments(added: (List<Attachment>) -> Unit = {}, links: (List<Attachment>) -> Unit = {}): Pair<MainActivity, AttachmentsBottomSheetDialog> {
        // The classroom folder starts empty for this test; restore puts back the earlier value.
        answer("v1/attachments/classroom", JsonArray())
        val activity = launch()
        // Shows the sheet with no earlier attachments, for the section named classroom.
        AppMappers().showAttachmentsDialog(activity.supportFragmentManager, arrayListOf(), sectionName = "classroom", attachmentListener = added, linkListener = links)
        idle()
        // The sheet is found under the tag javaClass.
        return activity to activity.supportFragmentManager.findFragmentByTag("javaClass") as AttachmentsBottomSheetDialog
    }

    /** Taps the form's file question's add button: the attachments sheet it opens. */
    fun formAttachments(form: FormV2DetailsFragment): AttachmentsBottomSheetDialog {
        formQuestion(form, "Signed medical form").findViewById<View>(R.id.addButton).performClick()
        idle()
        // The form shows the sheet in its parent manager under forms_attachments.
        return form.parentFragmentManager.findFragmentByTag("forms_attachments") as AttachmentsBottomSheetDialog
    }

    /** Picks the document [name] (holding [text]) in [sheet], as the system's picker answers; waits for its row. */
    fun pickDocument(sheet: AttachmentsBottomSheetDialog, name: String, text: String) {
        val activity = sheet.requireActivity()
        // The documents button starts the system picker for a result.
        sheet.binding.documents.performClick()
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name).apply { writeText(text) }
        val started = shadowOf(activity).nextStartedActivityForResult
        // Answers that request with RESULT_OK and a file URI to the text written to the cache
        // directory.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        waitFor("$name in the sheet") { name in rowTexts(sheet.binding.attachmentsList).flatten() }
    }

    /** An earlier test's snackbar stays current in Material's one-per-process manager, where the next is held weakly: this one takes its place. */
    fun clearSnackbars(activity: Activity) {
        // An empty, short snackbar on the activity's content view.
        val bar = Snackbar.make(activity.findViewById(android.R.id.content), "", Snackbar.LENGTH_SHORT)
        bar.show()
        // Showing this one ends the earlier current snackbar; once it is shown it holds the slot.
        waitFor("an earlier snackbar to go") { bar.isShown }
        bar.dismiss()
        // It is then dismissed and waited out until neither shown nor queued, so no snackbar of
        // this helper stays current.
        waitFor("the snackbars to go") { !bar.isShownOrQueued }
    }
}
