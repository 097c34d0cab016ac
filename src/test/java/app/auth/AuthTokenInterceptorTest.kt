package app.auth

import app.network.interceptors.sendThrough
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
        assertEquals(listOf("Basic a"), signed.headers("Authorization"))
    }

    @Test
    fun addsTokenParameterToQueryPaths() {
        val query = sendThrough(interceptor, Request.Builder().url("https://cdn.other.test/v1/query").build())
        assertEquals("tok", query.url.queryParameter("token"))
        assertNull(query.header("Authorization"))
    }
}
