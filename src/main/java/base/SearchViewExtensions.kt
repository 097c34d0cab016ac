/*
 * Installs one query listener that calls onChange when a query is submitted and when the text
 * becomes empty, and removes that listener when the lifecycle is destroyed; any earlier listener
 * on the view is replaced.
 */
package base

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/** Calls [onChange] when the search's query is submitted or cleared, while [lifecycle] lasts. */
fun SearchView.onStateChanged(lifecycle: Lifecycle, onChange: () -> Unit) {
    setOnQueryTextListener(object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String?): Boolean {
            onChange()
            // Returning false lets the SearchView also perform its default submit action.
            return false
        }

        override fun onQueryTextChange(newText: String?): Boolean {
            // Typing or editing text calls nothing; only clearing to empty does.
            if (newText.isNullOrEmpty()) onChange()
            return false
        }
    })
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) = setOnQueryTextListener(null)
    })
}
