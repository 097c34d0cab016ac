package chatrepository

import com.branelor.chat.provider.repository.remote.models.ChatThreadDTO

/** What looking up a thread by its participants answers (repository.DataRepository.getSingleThread). */
sealed interface SingleThreadResult

/** The thread whose participants are the ones asked for. */
data class ThreadFound(val thread: ChatThreadDTO?) : SingleThreadResult

/** The service could not be asked ([error]). */
data class ThreadFailure(val error: Throwable) : SingleThreadResult

/** No thread of the class has exactly those participants. */
object ThreadNotFound : SingleThreadResult
