package usecase

import kotlinx.coroutines.flow.Flow

/** The section of the school's media menu that is selected, as a flow (null until one is). */
interface CurrentSectionUseCase {
    operator fun invoke(): Flow<Any?>

    /** The selected section, as [invoke] gives it. */
    val section: Flow<Any?>
        get() = invoke()
}
