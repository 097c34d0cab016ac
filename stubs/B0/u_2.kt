// Stand-in for androidx.compose.ui.text.font.FontFamily under its machine-made name B0.u_2: hands on to the served class (FontFamily.Default as y is in F/TextMembers.kt).
package B0

typealias u_2 = androidx.compose.ui.text.font.FontFamily
