package app.main.events

import androidx.activity.ComponentActivity

/**
 * Returns either the activity's view model factory or its store, depending on kind.
 */
class ActivityStoreProvider(private val activity: ComponentActivity, private val kind: Int) :
    () -> Any {
    // Kinds 0, 2 and 4 supply the factory; all other kinds supply the store.
    override fun invoke(): Any =
        when (kind) {
            0, 2, 4 -> activity.defaultViewModelProviderFactory
            else -> activity.viewModelStore
        }
}
