// Stand-in for androidx.compose.material.ButtonColors under its machine-made name F.r_2: hands on to the served class.
package F

typealias r_2 = androidx.compose.material.ButtonColors
