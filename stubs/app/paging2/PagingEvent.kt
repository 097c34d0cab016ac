// Stand-in for androidx.paging.PageEvent (internal to paging-common) under a made-up name: events stay the served PageEvents, and mapItems/filterItems hand on to PageEvent.map/filter.
package app.paging2

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** A paging event: Kotlin can't name the internal PageEvent, so the type is Any and the calls cast. */
typealias PagingEvent = Any

/** PageEvent.map: each item of the event's pages through transform. Throws ClassCastException for a non-PageEvent. */
suspend fun PagingEvent.mapItems(transform: suspend (Any?) -> Any?): PagingEvent =
    suspendCoroutineUninterceptedOrReturn { PageEventCalls.map(this, transform, it) }

/** PageEvent.filter: keeps the items for which predicate returns true. Throws ClassCastException for a non-PageEvent. */
suspend fun PagingEvent.filterItems(predicate: suspend (Any?) -> Any?): PagingEvent =
    suspendCoroutineUninterceptedOrReturn { PageEventCalls.filter(this, predicate, it) }
