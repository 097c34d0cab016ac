/*
 * Looks up each view of the thread screen once, by id, when built from the inflated root, so the
 * screen and its helpers read them as plain fields.
 */
package com.branelor.chat.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.chat.R
import com.branelor.chat.ui.senderbox.SenderCenterBox
import com.google.android.material.appbar.MaterialToolbar

/** Binding of layout messages_thread: the thread's title bar, its messages and the composer. */
class ThreadScreenBinding(val root: View) {
    val toolbar: MaterialToolbar = root.findViewById(R.id.toolbar)
    val headerTitle: TextView = root.findViewById(R.id.headerTitle)
    val rvMessages: RecyclerView = root.findViewById(R.id.rvMessages)
    val containerForm: SenderCenterBox = root.findViewById(R.id.containerForm)
    val recordAudio: View = root.findViewById(R.id.recordAudio)
}
