// Stand-in for androidx.compose.ui.Modifier under its machine-made name W.o_2: hands on to the served class.
package W

typealias o_2 = androidx.compose.ui.Modifier
