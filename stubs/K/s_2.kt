// Stand-in for androidx.compose.runtime.Composer under its machine-made name K.s_2: R8's name for the runtime's internal ComposerImpl, which callers cast to; the public Composer interface it implements is what the casts need (its members B/P/U/i/K/f0/t are in F/ComposerImplMembers.kt).
package K

typealias s_2 = androidx.compose.runtime.Composer
