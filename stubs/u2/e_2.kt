// Stand-in for androidx.work.Configuration under its machine-made name: built from a c_2, it holds the served Configuration built from the same settings.
package u2

import androidx.work.Configuration

class e_2(builder: c_2) {
    @JvmField
    val configuration: Configuration = Configuration.Builder().apply {
        builder.a?.let { setWorkerFactory(it) }
    }.build()
}
