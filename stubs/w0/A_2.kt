// Stand-in for androidx.compose.ui.text.TextStyle under its machine-made name w0.A_2: hands on to the served class (the copy helper a is in F/TextMembers.kt).
package w0

typealias A_2 = androidx.compose.ui.text.TextStyle
