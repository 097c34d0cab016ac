// Stand-in for com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool under its machine-made name (d = get, h = put): hands on to the served pool it wraps.
package Y9

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool

class h_2(@JvmField val pool: ArrayPool) {

    fun <T> d(size: Int, arrayClass: Class<T>): T = pool.get(size, arrayClass)

    fun <T> h(array: T) {
        pool.put(array)
    }
}
