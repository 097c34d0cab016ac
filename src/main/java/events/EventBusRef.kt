package events

/** A module instance; [kind] says which of the merged modules it stands for. */
class EventBusRef(@JvmField val kind: Int = 0)
