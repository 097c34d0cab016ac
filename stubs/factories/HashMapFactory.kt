// Stand-in for jackson-databind's JDKValueInstantiators.HashMapInstantiator (package-private there) under a made-up name: the served instance, got through JDKValueInstantiators.
package factories

import com.fasterxml.jackson.databind.deser.ValueInstantiator
import com.fasterxml.jackson.databind.deser.impl.JDKValueInstantiators

object HashMapFactory {
    @JvmField
    val INSTANCE: ValueInstantiator = JDKValueInstantiators.findStdValueInstantiator(null, HashMap::class.java)
}
