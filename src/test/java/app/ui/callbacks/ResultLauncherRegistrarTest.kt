package app.ui.callbacks

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.h_2
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.ActivityOptionsCompat
import com.google.android.gms.internal.measurement.l1_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResultLauncherRegistrarTest {

    /** Answers every launch at once with "got:<input>". */
    private class EchoRegistry : ActivityResultRegistry() {
        override fun <I, O> onLaunch(
            requestCode: Int,
            contract: ActivityResultContract<I, O>,
            input: I,
            options: ActivityOptionsCompat?
        ) {
            dispatchResult(requestCode, "got:$input")
        }
    }

    private val contract = object : l1_2() {
        override fun createIntent(context: Context, input: Any?) = Intent()
        override fun parseResult(resultCode: Int, intent: Intent?): Any? = intent
    }

    @Test
    fun registeredLauncherDeliversToTheCurrentCallbackUntilDisposed() {
        val holder = LauncherHolder()
        val results = mutableListOf<Any?>()
        val onResult = mutableStateOf<(Any?) -> Unit>({ results += "stale:$it" })
        val effect = ResultLauncherRegistrar(holder, h_2(EchoRegistry()), "pick", contract, onResult)

        val disposable = effect(DisposableEffectScope())
        // The callback is read when the result arrives, so a recomposed one gets it.
        onResult.value = { results += it }
        holder.launch("a")
        assertEquals(listOf("got:a"), results)

        disposable.dispose()
        assertThrows(IllegalStateException::class.java) { holder.launch("b") }
        assertEquals(listOf("got:a"), results)
    }
}
