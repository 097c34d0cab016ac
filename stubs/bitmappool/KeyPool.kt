// Stand-in for Glide's package-private bitmap_recycle.BaseKeyPool (R8-merged; id 0 is AttributeStrategy.KeyPool) under a made-up package: a small queue of reusable keys.
package bitmappool

import java.util.ArrayDeque
import java.util.Queue

class KeyPool(@JvmField val kind: Int) {

    @JvmField
    val queue: Queue<Poolable> = ArrayDeque(MAX_SIZE)

    fun create(): Poolable = when (kind) {
        0 -> AttributeKey(this)
        else -> throw IllegalArgumentException("No key pool with id $kind")
    }

    fun offer(key: Poolable) {
        if (queue.size < MAX_SIZE) {
            queue.offer(key)
        }
    }

    private companion object {
        const val MAX_SIZE = 20
    }
}
