/*
 * Plain snapshot of one work item's fields, turned back into a WorkInfo by toWorkInfo.
 */
package app.utils

import androidx.work.Data as WorkData
import work.WorkInfo
import androidx.work.WorkInfo.State as WorkState
import java.util.UUID

data class WorkInfoPojo(
    val id: String,
    val state: WorkState,
    val output: WorkData,
    val runAttemptCount: Int,
    val generation: Int,
    val tags: List<String>,
    val progress: List<WorkData>
) {
    /**
     * id must be UUID text or fromString throws; only progress[0] is kept, and WorkData.EMPTY is
     * used when the list is empty.
     */
    fun toWorkInfo(): WorkInfo { return WorkInfo(UUID.fromString(id), state, output, tags, if (progress.isNotEmpty()) progress[0] else WorkData.EMPTY, runAttemptCount, generation) }
}
