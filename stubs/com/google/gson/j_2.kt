// Stand-in for com.google.gson.Gson under its machine-made name: e(Class, json) = fromJson(json, Class), handed on to a served Gson.
package com.google.gson

class j_2 {
    private val gson = Gson()

    /** fromJson(json, classOfT) */
    fun <T> e(classOfT: Class<T>, json: String?): T? = gson.fromJson(json, classOfT)
}
