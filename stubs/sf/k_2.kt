// Stand-in for kotlin.jvm.functions.Function1 under its machine-made name, star-projected because its caller declares it raw (FiltersBottomSheetDialog).
package sf

typealias k_2 = (Nothing) -> Any?
