// Stand-in for the producer lambdas of androidx.fragment's viewModels()/navArgs() under their machine-made, R8-merged name: hands on to the served Fragment.
package androidx.fragment.app

/**
 * `j0_2(4, fragment)` produces the fragment's arguments (navArgs' argumentProducer, which fails
 * when there are none); `j0_2(5..7, fragment)` produces the fragment itself (viewModels'
 * ownerProducer).
 */
class j0_2(private val id: Int, private val fragment: Fragment) : () -> Any {
    override fun invoke(): Any = when (id) {
        4 -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
        else -> fragment
    }
}
