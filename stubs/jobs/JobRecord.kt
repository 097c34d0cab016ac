// Stand-in for androidx.work.impl.model.WorkSpec.WorkInfoPojo under a made-up name: the served class, with toInfo() = toWorkInfo().
package jobs

import androidx.work.WorkInfo
import androidx.work.impl.model.WorkSpec

typealias JobRecord = WorkSpec.WorkInfoPojo

fun JobRecord.toInfo(): WorkInfo = toWorkInfo()
