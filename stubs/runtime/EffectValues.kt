// Stand-ins for androidx.compose.runtime's DisposableEffectScope and State/MutableState (the latter holding a result callback) under made-up names: typealiases of the served runtime's types.
package runtime

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/** The receiver of a DisposableEffect body. */
typealias EffectScope = DisposableEffectScope

/** rememberUpdatedState's holder of the current result callback, as read. */
typealias ValueHolder = State<Function1<Any?, Unit>>

/** The same holder as handed to the effect. */
typealias MutableValue = MutableState<Function1<Any?, Unit>>
