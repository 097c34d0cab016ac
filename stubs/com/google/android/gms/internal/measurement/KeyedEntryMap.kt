// Stand-in for Glide's package-private bitmap_recycle.GroupedLinkedMap (R8-merged; id 10) under a made-up name: values grouped by key, groups kept in least-recently-used order.
package com.google.android.gms.internal.measurement

import bitmappool.Poolable

class KeyedEntryMap(@JvmField val kind: Int, @Suppress("UNUSED_PARAMETER") unused: Any?) {

    private class Group(@JvmField val key: Any?) {
        @JvmField val values = ArrayList<Any?>()
        @JvmField var prev: Group = this
        @JvmField var next: Group = this

        fun removeLast(): Any? = if (values.isEmpty()) null else values.removeAt(values.size - 1)
    }

    // head.next is the most recently used group, head.prev the least recently used.
    private val head = Group(null)
    private val groups = HashMap<Any, Group>()

    /**
     * A key that is not Poolable is accepted and never offered back here, while the library's map
     * only takes Poolable keys.
     */
    fun put(key: Any, value: Any?) {
        var group = groups[key]
        if (group == null) {
            group = Group(key)
            link(group, head.prev, head)
            groups[key] = group
        } else {
            (key as? Poolable)?.offer()
        }
        group.values.add(value)
    }

    fun get(key: Any): Any? {
        var group = groups[key]
        if (group == null) {
            group = Group(key)
            groups[key] = group
        } else {
            (key as? Poolable)?.offer()
            unlink(group)
        }
        link(group, head, head.next)
        return group.removeLast()
    }

    fun removeLast(): Any? {
        var last = head.prev
        while (last !== head) {
            val removed = last.removeLast()
            if (removed != null) {
                return removed
            }
            unlink(last)
            groups.remove(last.key)
            (last.key as? Poolable)?.offer()
            last = last.prev
        }
        return null
    }

    override fun toString(): String {
        val sb = StringBuilder("GroupedLinkedMap( ")
        var current = head.next
        var hadAtLeastOneItem = false
        while (current !== head) {
            hadAtLeastOneItem = true
            sb.append('{').append(current.key).append(':').append(current.values.size).append("}, ")
            current = current.next
        }
        if (hadAtLeastOneItem) {
            sb.delete(sb.length - 2, sb.length)
        }
        return sb.append(" )").toString()
    }

    private fun link(group: Group, prev: Group, next: Group) {
        group.prev = prev
        group.next = next
        prev.next = group
        next.prev = group
    }

    private fun unlink(group: Group) {
        group.prev.next = group.next
        group.next.prev = group.prev
    }
}
