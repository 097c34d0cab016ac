// Stand-in for okhttp3.OkHttpClient.Builder under its machine-made name: hands on to the served OkHttp builder.
package Qf

import okhttp3.Interceptor

class L_2(@JvmField val builder: okhttp3.OkHttpClient.Builder) {

    constructor() : this(okhttp3.OkHttpClient.Builder())

    /** addInterceptor */
    fun a(interceptor: Interceptor): L_2 {
        builder.addInterceptor(interceptor)
        return this
    }
}
