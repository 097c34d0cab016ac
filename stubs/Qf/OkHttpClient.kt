// Stand-in for okhttp3.OkHttpClient under the name Qf.OkHttpClient (built from Qf.L_2, newBuilder() gives an L_2): hands on to a served OkHttpClient.
package Qf

import okhttp3.Call
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class OkHttpClient(builder: L_2) : Call.Factory, WebSocket.Factory {

    /** The served client; give it to Retrofit.Builder.client(...) and other OkHttp users. */
    @JvmField
    val client: okhttp3.OkHttpClient = builder.builder.build()

    fun newBuilder(): L_2 = L_2(client.newBuilder())

    override fun newCall(request: Request): Call = client.newCall(request)

    override fun newWebSocket(request: Request, listener: WebSocketListener): WebSocket =
        client.newWebSocket(request, listener)
}
