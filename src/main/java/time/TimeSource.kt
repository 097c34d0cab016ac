package time

import okhttp3.OkHttpClient

/** The rooms HTTP client: the shared client plus the rooms request interceptors. */
class TimeSource(@JvmField val client: OkHttpClient)
