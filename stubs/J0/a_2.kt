// Stand-in for androidx.compose.ui.unit.Constraints under its machine-made name J0.a_2: hands on to the served value class (its members a/b/h are in F/ConstraintsMembers.kt).
package J0

typealias a_2 = androidx.compose.ui.unit.Constraints
