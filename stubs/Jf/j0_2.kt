// Stand-in for kotlinx.coroutines.flow.StateFlow under its machine-made name (a Java-visible type; the objects are Jf.E0_2 from Jf.q0_2.c).
package Jf

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.StateFlow

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
interface j0_2<out T> : StateFlow<T>
