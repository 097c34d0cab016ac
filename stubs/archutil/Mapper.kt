// Stand-in for androidx.arch.core.util.Function as the machine-made code names it, without type arguments: the served interface.
package archutil

typealias Mapper = androidx.arch.core.util.Function<Any?, Any?>
