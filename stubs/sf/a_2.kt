// Stand-in for kotlin.jvm.functions.Function0 under its machine-made name, star-projected because its caller declares it raw (FiltersBottomSheetDialog).
package sf

typealias a_2 = () -> Any?
