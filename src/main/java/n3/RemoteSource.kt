package n3

import analytics.Analytics

/** The app's analytics recorder, as the singleton graph names it. */
interface RemoteSource : Analytics
