// Stand-in for androidx.navigation.NavArgsLazy (navArgs()) under a made-up name: hands on to the served NavArgsLazy.
package navigation

import android.os.Bundle
import androidx.navigation.NavArgs
import androidx.navigation.NavArgsLazy
import kotlin.reflect.KClass

/** The navigation arguments of class [argsClass], read once from the bundle that [argumentProducer] gives. */
class ArgsLazy<Args : NavArgs>(argsClass: KClass<Args>, argumentProducer: () -> Any) :
    Lazy<Args> by NavArgsLazy(argsClass, { argumentProducer() as Bundle })
