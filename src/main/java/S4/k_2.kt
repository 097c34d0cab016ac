/*
 * Runs the body chosen by id: only id 5 has one, and any other id throws IllegalArgumentException.
 */
package S4

import com.branelor.forms.ui.RoomsFormsFragment

/**
 * The app's lambdas that R8 merged into one class under a machine-made name; [id] picks the body.
 * 5: a form was sent (the value its id): the forms screen [owner] reloads its list.
 */
class k_2(private val id: Int, private val owner: Any) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (id) {
            // Invalidating makes the paging library load the list again from a new source; ?.
            // skips this when no source exists yet.
            5 -> (owner as RoomsFormsFragment).viewModel.formsSourceFactory.pagingSource?.invalidate()
            else -> throw IllegalArgumentException("no lambda $id")
        }
    }
}
