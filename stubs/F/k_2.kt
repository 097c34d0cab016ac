// Stand-in for androidx.compose.material.Colors under its machine-made name F.k_2: hands on to the served class (the 13-argument constructor).
package F

typealias k_2 = androidx.compose.material.Colors
