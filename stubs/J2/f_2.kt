// Stand-in for a third-party analytics SDK's tracker (an SDK no registry here serves) under its machine-made name: a small working tracker that queues each event with its properties and writes the queue to the log on flush.
package J2

import timber.log.Timber

class f_2(@JvmField val configuration: g_2) {

    class Event(val name: String, val properties: Map<String, Any?>)

    private val queue = ArrayList<Event>()

    /** Records one event; it stays queued until the next flush. */
    fun track(name: String, properties: Map<String, Any?>) {
        synchronized(queue) { queue.add(Event(name, properties)) }
    }

    /** Writes the queued events to the log and empties the queue. */
    fun flush() {
        val events = synchronized(queue) { ArrayList(queue).also { queue.clear() } }
        for (event in events) {
            Timber.tag(configuration.packageName).i("%s %s", event.name, event.properties)
        }
    }

    /** Drops the queued events, as on sign-out. */
    fun reset() {
        synchronized(queue) { queue.clear() }
    }
}
