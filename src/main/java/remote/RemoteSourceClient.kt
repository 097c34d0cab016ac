package remote

/** The analytics client the graph builds under id 17 (the same class as n3.RemoteSource). */
typealias RemoteSourceClient = n3.RemoteSource
