// Stand-in for Glide's package-private bitmap_recycle.Poolable under a made-up package: a key that goes back to its pool.
package bitmappool

interface Poolable {
    fun offer()
}
