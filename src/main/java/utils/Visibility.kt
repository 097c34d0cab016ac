package utils

import android.view.View

/** Whether there is a value at all. */
fun hasValue(value: Any?): Boolean = value != null

/** [visibility] (View.VISIBLE, INVISIBLE or GONE), or View.VISIBLE when none is given. */
fun toVisibility(visibility: Int?): Int = visibility ?: View.VISIBLE
