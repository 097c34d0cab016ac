// Stand-in for androidx.compose.ui.layout.Placeable under its machine-made name o0.M_2: hands on to the served class (height as z is in F/LayoutMembers.kt).
package o0

typealias M_2 = androidx.compose.ui.layout.Placeable
