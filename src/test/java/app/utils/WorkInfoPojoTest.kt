package app.utils

import androidx.work.Data
import androidx.work.WorkInfo
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class WorkInfoPojoTest {

    private val id = "0f8fad5b-d9cb-469f-a165-70867728950e"
    private val out = Data.Builder().putString("url", "https://files.test/a.png").build()
    private val first = Data.Builder().putInt("percent", 40).build()
    private val second = Data.Builder().putInt("percent", 90).build()

    @Test
    fun toWorkInfoKeepsFieldsAndOnlyTheFirstProgress() {
        val info = WorkInfoPojo(id, WorkInfo.State.RUNNING, out, 2, 3, listOf("upload", "chat"), listOf(first, second)).toWorkInfo()
        assertEquals(UUID.fromString(id), info.id)
        assertEquals(WorkInfo.State.RUNNING, info.state)
        assertEquals(out, info.outputData)
        assertEquals(setOf("upload", "chat"), info.tags)
        assertEquals(first, info.progress)
        assertEquals(2, info.runAttemptCount)
        assertEquals(3, info.generation)

        val none = WorkInfoPojo(id, WorkInfo.State.SUCCEEDED, out, 0, 0, emptyList(), emptyList()).toWorkInfo()
        assertEquals(Data.EMPTY, none.progress)
    }

    @Test(expected = IllegalArgumentException::class)
    fun idThatIsNotAUuidFails() {
        WorkInfoPojo("upload-1", WorkInfo.State.FAILED, out, 0, 0, emptyList(), emptyList()).toWorkInfo()
    }

    private fun idAndState(id: String?, state: WorkInfo.State?) = IdAndState().also { it.id = id; it.state = state }

    @Test
    fun idAndStateEqualByIdAndState() {
        val a = idAndState("w1", WorkInfo.State.ENQUEUED)
        assertEquals(a, idAndState("w1", WorkInfo.State.ENQUEUED))
        assertEquals(a.hashCode(), idAndState("w1", WorkInfo.State.ENQUEUED).hashCode())
        assertNotEquals(a, idAndState("w1", WorkInfo.State.RUNNING))
        assertNotEquals(a, idAndState("w2", WorkInfo.State.ENQUEUED))
        assertEquals(idAndState(null, null), idAndState(null, null))
    }

    @Test(expected = NullPointerException::class)
    fun idAndStateHashNeedsBothFields() {
        idAndState("w1", null).hashCode()
    }
}
