// Stand-in for com.google.android.material.search.SearchView's isShowing() and hide() under their machine-made names (g, f): hands on to the served library.
package com.google.android.material.search

/** isShowing */
fun SearchView.g(): Boolean = isShowing

/** hide */
fun SearchView.f() = hide()
