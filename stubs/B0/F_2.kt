// Stand-in for androidx.compose.ui.text.font.FontWeight under its machine-made name B0.F_2: hands on to the served class (its Light/Normal/Medium constants F/G/H are in F/TextMembers.kt).
package B0

typealias F_2 = androidx.compose.ui.text.font.FontWeight
