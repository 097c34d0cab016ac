// Stand-in for androidx.compose.ui.layout.Measurable under its machine-made name o0.B_2: hands on to the served interface (measure as e is in F/LayoutMembers.kt).
package o0

typealias B_2 = androidx.compose.ui.layout.Measurable
