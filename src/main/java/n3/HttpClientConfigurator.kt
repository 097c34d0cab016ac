package n3

import Qf.L_2
import java.util.concurrent.TimeUnit

/** Timeouts shared by every OkHttp client the app builds. */
object HttpClientConfigurator {
    @JvmStatic
    fun configure(builder: L_2): L_2 {
        builder.builder
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
        return builder
    }
}
