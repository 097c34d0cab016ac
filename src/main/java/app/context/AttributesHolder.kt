/*
 * Lets a component expose its attribute source; callers read the current map through
 * getAttributesProvider().getAttributes().
 */
package app.context

/** Holds an [AttributesProvider]: the source of the attributes sent along with what it reports. */
interface AttributesHolder {
    fun getAttributesProvider(): AttributesProvider
}

/** Gives the current attributes (name to value). */
interface AttributesProvider {
    fun getAttributes(): Map<String, Any?>
}
