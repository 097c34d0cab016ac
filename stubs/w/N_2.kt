// Stand-in for androidx.compose.foundation.layout.PaddingValues under its machine-made name w.N_2: hands on to the served class.
package w

typealias N_2 = androidx.compose.foundation.layout.PaddingValues
