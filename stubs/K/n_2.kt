// Stand-in for androidx.compose.runtime.Composer under its machine-made name K.n_2: the composer that compiled composables take as an explicit argument.
package K

typealias n_2 = androidx.compose.runtime.Composer
