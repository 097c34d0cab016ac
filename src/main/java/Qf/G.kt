package Qf

/** One of the app's small mappers, chosen by [kind] (19: connections, 24/25: users). */
class G(@JvmField val kind: Int)
