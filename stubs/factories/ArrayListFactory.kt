// Stand-in for jackson-databind's JDKValueInstantiators.ArrayListInstantiator (package-private there) under a made-up name: the served instance, got through JDKValueInstantiators.
package factories

import com.fasterxml.jackson.databind.deser.ValueInstantiator
import com.fasterxml.jackson.databind.deser.impl.JDKValueInstantiators

object ArrayListFactory {
    @JvmField
    val INSTANCE: ValueInstantiator = JDKValueInstantiators.findStdValueInstantiator(null, ArrayList::class.java)
}
