package com.branelor.chat.ui

import android.view.View

/** The root view of a chat screen whose full layout binding comes with that screen. */
class ThreadScreenBinding(val root: View)
