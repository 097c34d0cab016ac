// Stand-in for androidx.compose.material.Shapes under its machine-made name F.P_2: hands on to the served class (Shapes(small, medium, large)).
package F

typealias P_2 = androidx.compose.material.Shapes
