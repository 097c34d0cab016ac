// Stand-in for androidx.compose.ui.text.style.TextDecoration under its machine-made name I0.h_2: hands on to the served class.
package I0

typealias h_2 = androidx.compose.ui.text.style.TextDecoration
