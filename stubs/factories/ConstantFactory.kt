// Stand-in for jackson-databind's JDKValueInstantiators.ConstantValueInstantiator (package-private there, so not reachable for an arbitrary value) under a made-up name: a default-creating instantiator that always gives the one value.
package factories

import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.ValueInstantiator

class ConstantFactory(private val value: Any) : ValueInstantiator.Base(value.javaClass) {
    override fun canInstantiate(): Boolean = true

    override fun canCreateUsingDefault(): Boolean = true

    override fun createUsingDefault(ctxt: DeserializationContext?): Any = value
}
