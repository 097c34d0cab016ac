// Stand-in for a third-party analytics SDK's worker thread (an SDK no registry here serves) under its machine-made name: a thread for several tasks, kind picking the task; kind 0 flushes a tracker f_2, as the shutdown hook the app adds.
package J2

class d_2(@JvmField val kind: Int, @JvmField val target: Any) : Thread() {
    override fun run() {
        when (kind) {
            0 -> (target as f_2).flush()
        }
    }
}
