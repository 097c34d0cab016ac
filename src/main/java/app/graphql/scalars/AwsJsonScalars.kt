/*
 * Exposes one shared adapter instance as a static field for Java callers.
 */
package app.graphql.scalars

import a3.i_2

object AwsJsonScalars {
    @JvmField
    val awsJsonAdapter = i_2()
}
