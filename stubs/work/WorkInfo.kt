// Stand-in for androidx.work.WorkInfo under a made-up package, built with its fields in the order WorkSpec.WorkInfoPojo keeps them (output before tags, tags as a list): hands on to the served WorkInfo.
package work

import androidx.work.Data
import java.util.UUID

typealias WorkInfo = androidx.work.WorkInfo

fun WorkInfo(
    id: UUID,
    state: androidx.work.WorkInfo.State,
    outputData: Data,
    tags: List<String>,
    progress: Data,
    runAttemptCount: Int,
    generation: Int,
): androidx.work.WorkInfo =
    androidx.work.WorkInfo(id, state, tags.toHashSet(), outputData, progress, runAttemptCount, generation)
