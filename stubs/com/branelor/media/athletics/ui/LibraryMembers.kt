// Stand-ins for library members that R8 renamed, as this package's files call them.
package com.branelor.media.athletics.ui

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout

/** RecyclerView.addItemDecoration(decoration) */
fun RecyclerView.h(decoration: RecyclerView.ItemDecoration) = addItemDecoration(decoration)

/** AppBarLayout.addOnOffsetChangedListener(listener) */
fun AppBarLayout.a(listener: AppBarLayout.OnOffsetChangedListener) = addOnOffsetChangedListener(listener)
