// Stand-in for androidx.transition.Fade under its machine-made name (field `V` = the Visibility mode: 1 = in, 2 = out), built with no mode: hands on to the served Fade.
package m5

import androidx.transition.Fade

open class j_2 : Fade() {
    /** Visibility mode (MODE_IN = 1, MODE_OUT = 2). */
    var V: Int
        get() = mode
        set(value) {
            mode = value
        }
}
