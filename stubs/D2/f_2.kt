// Stand-in for androidx.paging.filter (PagingDataTransforms) under the machine-made names D2.f_2.u (Java) and D2.u (Kotlin extension), on the T1.e2_2 handle of a PagingData.
@file:JvmName("f_2")

package D2

import T1.e2_2
import androidx.paging.filter
import lf.javaAware

fun <T : Any> e2_2<T>.u(predicate: suspend (T) -> Boolean): e2_2<T> = e2_2(data.filter(javaAware(predicate)))
