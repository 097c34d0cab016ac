/*
 * Opens the Messages feature right after launch through SectionScreens, and checks that the list
 * shows one row per thread that BackendStandIn serves.
 */
package com.branelor.chat.ui

import backend.BackendStandIn
import com.branelor.app.R
import com.branelor.media.SectionScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The messages list opened from the rooms menu (a class's Messages feature): the user's threads
 * from v1/chat/threads, each with the sender and text of its latest message.
 */
@RunWith(RobolectricTestRunner::class)
class MessagesListTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    private val screens = SectionScreens(BackendStandIn.start())

    @After
    fun restore() = screens.restore()

    @Test
    fun listsTheThreads() {
        val list = (screens.openClassFeature(screens.launch(), "Messages", R.id.messagesFragment) as MessagesListFragment).binding.rvMessages
        // A lambda, so every call reads the rows anew. flatten joins the texts of all rows into
        // one list.
        val texts = { screens.rowTexts(list).flatten() }
        // One row per thread: its latest message with its sender.
        screens.waitFor("the threads") { texts().size == 2 }
        // Two texts for the two threads, in the order the list shows them.
        assertEquals(
            listOf("Anna Miller: Please return the signed slips by Friday.", "David Lee: This week we read chapter four."),
            texts(),
        )
    }
}
