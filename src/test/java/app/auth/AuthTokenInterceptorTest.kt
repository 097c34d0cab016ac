/*
 * Checks AuthTokenInterceptor by running real OkHttp calls through it and capturing the request it
 * hands on. Requests to the base URL's host get a Bearer header even outside its api path, and
 * other hosts get none. An existing Authorization header is kept, and query paths get the token as
 * a parameter.
 */
package app.auth

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Sends the request through OkHttp with the interceptor; returns what would go on the wire. */
private fun sendThrough(interceptor: Interceptor, request: Request): Request {
    var sent: Request? = null
    val client = OkHttpClient.Builder()
        .addInterceptor(interceptor)
        .addInterceptor { chain ->
            sent = chain.request()
            // Answers every call with an empty 200 in place of the network, so nothing leaves the
            // test.
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("".toResponseBody()).build()
        }
        .build()
    client.newCall(request).execute().close()
    return sent!!
}

@RunWith(RobolectricTestRunner::class)
class AuthTokenInterceptorTest {

    private val interceptor = AuthTokenInterceptor("https://rooms.school.test/api/").apply { userToken = "tok" }

    @Test
    fun signsRoomsRequestsOnly() {
        val rooms = sendThrough(interceptor, Request.Builder().url("https://rooms.school.test/classes").build())
        assertEquals("Bearer tok", rooms.header("Authorization"))

        val other = sendThrough(interceptor, Request.Builder().url("https://cdn.other.test/classes").build())
        assertNull(other.header("Authorization"))

        val signed = sendThrough(interceptor, Request.Builder().url("https://rooms.school.test/x").header("Authorization", "Basic a").build())
        // headers() lists every value, so a single "Basic a" shows the header was neither replaced
        // nor added to.
        assertEquals(listOf("Basic a"), signed.headers("Authorization"))
    }

    @Test
    fun addsTokenParameterToQueryPaths() {
        val query = sendThrough(interceptor, Request.Builder().url("https://cdn.other.test/v1/query").build())
        // The host differs, yet the query path still gets the token as a parameter, and no header
        // is added.
        assertEquals("tok", query.url.queryParameter("token"))
        assertNull(query.header("Authorization"))
    }
}
