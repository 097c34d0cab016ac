// Stand-in for androidx.compose.ui.layout.SubcomposeMeasureScope under its machine-made name o0.Y_2: hands on to the served interface (subcompose as N and toDp as W are in F/LayoutMembers.kt).
package o0

typealias Y_2 = androidx.compose.ui.layout.SubcomposeMeasureScope
