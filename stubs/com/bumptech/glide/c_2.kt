// Stand-in for an R8-merged static-helper class under the machine-made name com.bumptech.glide.c_2: d0 = org.jsoup.Jsoup.parse, T = kotlinx.coroutines.handleCoroutineException, e = kotlinx.coroutines.SupervisorJob(), handed on to the served libraries.
package com.bumptech.glide

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.handleCoroutineException
import org.jsoup.Jsoup
import org.jsoup.nodes.Document

object c_2 {
    /** Jsoup.parse(html) */
    @JvmStatic
    fun d0(html: String): Document = Jsoup.parse(html)

    /** handleCoroutineException(context, exception) */
    @OptIn(InternalCoroutinesApi::class)
    @JvmStatic
    fun T(context: CoroutineContext, exception: Throwable) {
        handleCoroutineException(context, exception)
    }

    /** SupervisorJob() */
    @JvmStatic
    fun e(): CompletableJob = SupervisorJob()
}
