package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/** The school's sections as the sections picker reads them. */
object SectionFlows {
    /** The section lists of [sections], each list once (a repeated equal list is dropped). */
    fun <T> observe(sections: Flow<List<T>>): Flow<List<T>> = sections.distinctUntilChanged()
}
