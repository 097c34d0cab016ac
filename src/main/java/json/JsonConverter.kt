package json

import com.google.gson.Gson

/** Converts objects to and from JSON with Gson. */
class JsonConverter(@JvmField val gson: Gson = Gson())
