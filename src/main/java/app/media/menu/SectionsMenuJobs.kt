/*
 * Runs the sections menu's background work. A suspend entry starts a Java-written coroutine in a
 * child scope, and that coroutine launches long-lived collectors which present paged sections,
 * report load states, reload on a school change and update the title. runJava carries each call
 * into the Java-written suspend lambdas.
 */
package app.media.menu

import T1.e2_2
import androidx.lifecycle.asFlow
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import com.branelor.media.menu.ui.SectionsMenuFragment
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import lf.JavaCoroutines
import model.DiningStateUpdate

/**
 * Runs the sections menu's collectors ([SectionsMenuCollector]: the sections loader and the title
 * collector) in a scope of their own, until the caller's coroutine is cancelled.
 */
suspend fun SectionsMenuCollector(fragment: SectionsMenuFragment) {
    // coroutineScope returns only after every coroutine launched in it has ended, so the
    // collectors stay tied to the caller and are cancelled with it.
    coroutineScope {
        runJava(SectionsMenuCollector(fragment, null), this)
    }
}

/**
 * The sections loader's work, in [scope]: the view model's pages of sections, with the forms v2
 * section left out while the school has no forms ([FormsV2Toggle]), are presented as one list to
 * the menu's adapter; their load states go to a [SectionsMenuStateCollector], and a change of
 * school loads the sections again.
 */
internal fun loadSectionsMenu(scope: CoroutineScope, fragment: SectionsMenuFragment) {
    val viewModel = fragment.sectionsViewModel
    val presenter = object : PagingDataPresenter<DiningStateUpdate>() {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<DiningStateUpdate>) {
            // Each paging event resubmits the whole snapshot without placeholders, so the adapter
            // diffs full lists instead of applying the event itself.
            fragment.adapter.submitList(snapshot().items)
            // Reading the last row asks for the next page, so the menu ends up with every section.
            if (size > 0) get(size - 1)
        }
    }
    scope.launch {
        // combine reruns the filter whenever the pages or the no-forms flag change, and
        // collectLatest cancels the presentation of older data as soon as newer data arrives.
        viewModel.sectionsPagingFlow
            .combine(viewModel.loadingState) { data, noForms ->
                (runJava(FormsV2Toggle(3, null), e2_2(data), noForms) as e2_2<DiningStateUpdate>).data
            }
            .collectLatest { presenter.collectFrom(it) }
    }
    scope.launch {
        presenter.loadStateFlow.filterNotNull().collect { runJava(SectionsMenuStateCollector(fragment, null), it) }
    }
    scope.launch {
        // The first value is skipped so that opening the menu does not reload at once. Each later
        // school change refreshes the list from the first page.
        viewModel.currentSchool.asFlow().drop(1).collect { presenter.refresh() }
    }
}

/** The title collector's work, in [scope]: the schools label titles the list of the user's schools. */
internal fun collectSectionsMenuTitle(scope: CoroutineScope, fragment: SectionsMenuFragment) {
    scope.launch {
        fragment.schoolsViewModel.subtitleText.collect { fragment.binding.tvMyOrganizationsTitle.text = it }
    }
}

/** Calls a Java-written suspend lambda of one argument. */
internal suspend fun runJava(lambda: Any, value: Any?): Any? =
    suspendCoroutineUninterceptedOrReturn { continuation -> JavaCoroutines.invoke(lambda, value, continuation) }

/** Calls a Java-written suspend lambda of two arguments. */
internal suspend fun runJava(lambda: Any, first: Any?, second: Any?): Any? =
    suspendCoroutineUninterceptedOrReturn { continuation -> JavaCoroutines.invoke(lambda, first, second, continuation) }
