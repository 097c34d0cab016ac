// Stand-in for kotlinx.coroutines.flow.Flow under its machine-made name (used without type arguments, so Flow<Any?>).
package Jf

import kotlinx.coroutines.flow.Flow

typealias h_2 = Flow<Any?>
