// Stand-in for androidx.compose.ui.graphics.Shape under its machine-made name c0.H_2: hands on to the served class.
package c0

typealias H_2 = androidx.compose.ui.graphics.Shape
