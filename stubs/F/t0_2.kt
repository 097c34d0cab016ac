// Stand-in for androidx.compose.material.Typography under its machine-made name F.t0_2: hands on to the served class (Typography(defaultFontFamily, h1, ..., overline)).
package F

typealias t0_2 = androidx.compose.material.Typography
