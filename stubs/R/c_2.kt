// Stand-in for a call R8 left in material's Button restart lambda under the machine-made name R.c_2.s: it receives the captured border, which that lambda always holds as null; the Button it restarts (J_2.a) passes border = null itself, so there is nothing to hand on.
package R

object c_2 {
    @JvmStatic
    fun s(border: Any?) {
    }
}
