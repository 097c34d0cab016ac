package app.network.interceptors

import app.locale.AppLocale
import app.locale.LocaleProvider
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** Sends the request through OkHttp with the interceptor; returns what would go on the wire. */
internal fun sendThrough(interceptor: Interceptor, request: Request): Request {
    var sent: Request? = null
    val client = OkHttpClient.Builder()
        .addInterceptor(interceptor)
        .addInterceptor { chain ->
            sent = chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("".toResponseBody()).build()
        }
        .build()
    client.newCall(request).execute().close()
    return sent!!
}

internal val spanish = object : LocaleProvider {
    override suspend fun invoke() = AppLocale("es")
}

class RoomsRequestInterceptorTest {

    private val interceptor = RoomsRequestInterceptor(spanish)

    private fun get(url: String) = Request.Builder().url(url).build()
    private fun post(url: String) = Request.Builder().url(url).post("{}".toRequestBody()).build()

    @Test
    fun getOnRoomsEndpointGetsLocaleAndWardHeaderButNoWardParam() {
        interceptor.wardId = "w7"
        val sent = sendThrough(interceptor, get("https://api.thrillshare.test/classes"))

        assertEquals("es", sent.url.queryParameter("locale"))
        assertNull(sent.url.queryParameter("lms_ward_id"))
        assertEquals("w7", sent.header("Lms-Ward-Id"))
    }

    @Test
    fun wardParamOnlyWhenLocaleIsPresentOrMethodIsNotGet() {
        interceptor.wardId = "w7"
        val posted = sendThrough(interceptor, post("https://edurooms.test/streams"))
        assertEquals("w7", posted.url.queryParameter("lms_ward_id"))
        assertNull(posted.url.queryParameter("locale"))

        val withLocale = sendThrough(interceptor, get("https://edurooms.test/streams?locale=fr"))
        assertEquals(listOf("fr"), withLocale.url.queryParameterValues("locale"))
        assertEquals("w7", withLocale.url.queryParameter("lms_ward_id"))
    }

    @Test
    fun queryPathGetsNeitherLocaleNorWardHeader() {
        interceptor.wardId = "w7"
        val sent = sendThrough(interceptor, get("https://x.appsync-api.test/graphql/query"))

        assertNull(sent.url.queryParameter("locale"))
        assertEquals("w7", sent.url.queryParameter("lms_ward_id"))
        assertNull(sent.header("Lms-Ward-Id"))
    }

    @Test
    fun wardHeaderSetByCallerIsKept() {
        interceptor.wardId = "w7"
        val request = post("https://edurooms.test/streams").newBuilder().header("Lms-Ward-Id", "mine").build()
        assertEquals(listOf("mine"), sendThrough(interceptor, request).headers("Lms-Ward-Id"))
    }

    @Test
    fun classIdFillsFirstPlaceholderOnRoomsAndLmsHosts() {
        interceptor.classId = "c42"
        val rooms = sendThrough(interceptor, post("https://rooms-api.school.test/classes/[class_id]/streams"))
        assertEquals(listOf("classes", "c42", "streams"), rooms.url.pathSegments)

        val lms = sendThrough(interceptor, post("https://lms-eu.school.test/[class_id]/x/[class_id]"))
        assertEquals(listOf("c42", "x", "[class_id]"), lms.url.pathSegments)

        val other = sendThrough(interceptor, post("https://cdn.school.test/classes/[class_id]"))
        assertEquals(listOf("classes", "[class_id]"), other.url.pathSegments)
    }

    @Test
    fun placeholderStaysWhenNoClassIsSelected() {
        val sent = sendThrough(interceptor, post("https://rooms-api.school.test/classes/[class_id]"))
        assertEquals(listOf("classes", "[class_id]"), sent.url.pathSegments)
    }

    @Test
    fun otherHostsGoOutUnchanged() {
        interceptor.wardId = "w7"
        val request = get("https://cdn.school.test/news?page=2")
        val sent = sendThrough(interceptor, request)

        assertEquals(request.url, sent.url)
        assertNull(sent.header("Lms-Ward-Id"))
    }

    @Test
    fun failingLocaleLookupFailsTheCall() {
        val broken = RoomsRequestInterceptor(object : LocaleProvider {
            override suspend fun invoke(): AppLocale = throw IllegalStateException("no locale")
        })
        val error = runCatching { sendThrough(broken, get("https://edurooms.test/streams")) }.exceptionOrNull()
        assertTrue(error is IllegalStateException)
    }
}
