// Stand-in for androidx.compose.material.ButtonElevation under its machine-made name F.v_2: hands on to the served class.
package F

typealias v_2 = androidx.compose.material.ButtonElevation
