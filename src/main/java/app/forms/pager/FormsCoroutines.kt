/*
 * Wraps three calls on the forms fragments as suspend function objects, so they can be launched or
 * collected like lambdas while the work stays in observePendingCountsCoroutine,
 * observePendingFormsCoroutine and pendingFormsVisibilityCoroutine.
 */
package app.forms.pager

import androidx.paging.CombinedLoadStates
import com.branelor.forms.ui.RoomsFormsFragment
import com.branelor.forms.ui.RoomsPendingFormsFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Launched with the forms screen's collectors: counts its pending and completed forms. */
class ObservePendingCountsCoroutine(
    private val fragment: RoomsFormsFragment
) : suspend (CoroutineScope) -> Unit {
    /**
     * Lets FormsFragmentCollectors build it as (fragment, null), like its other children; the
     * continuation is dropped.
     */
    constructor(fragment: RoomsFormsFragment, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) {
        scope.observePendingCountsCoroutine(fragment)
    }
}

/** Launched with the pending tab's collectors: hands the pending forms to the tab's adapter. */
class ObservePendingFormsCoroutine(
    private val fragment: RoomsPendingFormsFragment
) : suspend (CoroutineScope) -> Unit {
    /**
     * The same (fragment, null) form as the counts launcher; the continuation is not kept.
     */
    constructor(fragment: RoomsPendingFormsFragment, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) {
        scope.observePendingFormsCoroutine(fragment)
    }
}

/** Shows the pending tab's list or its empty text for each load state of its adapter. */
class PendingFormsVisibilityCoroutine(
    private val fragment: RoomsPendingFormsFragment
) : suspend (CombinedLoadStates) -> Unit {
    /**
     * Runs once for each load state it is handed, with the fragment fixed at construction.
     */
    override suspend fun invoke(loadStates: CombinedLoadStates) {
        pendingFormsVisibilityCoroutine(fragment, loadStates)
    }
}
