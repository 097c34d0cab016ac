package app.network.interceptors

import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test

class LoggerRefTest {

    private val interceptor = LoggerRef(spanish).apply {
        schoolId = "s1"
        sectionId = "n9"
    }

    private fun send(url: String) = sendThrough(interceptor, Request.Builder().url(url).build()).url.toString()

    @Test
    fun fillsSchoolAndSectionAndAppendsToken() {
        interceptor.token = "t0"
        assertEquals(
            "https://api.thrillshare.test/schools/s1/sections/n9?token=t0",
            send("https://api.thrillshare.test/schools/[school_id]/sections/[section_id]")
        )
        assertEquals(
            "https://api.thrillshare.test/schools/s1/feed?page=2&token=t0",
            send("https://api.thrillshare.test/schools/[school_id]/feed?page=2")
        )
    }

    @Test
    fun addsLocaleOnSectionDocumentHomeAndFormPaths() {
        interceptor.token = "t0"
        assertEquals(
            "https://edurooms.test/api/v2/s/s1/documents?token=t0&locale=es",
            send("https://edurooms.test/api/v2/s/[school_id]/documents")
        )
        assertEquals(
            "https://edurooms.test/schools/s1/home.json?page=1&token=t0&locale=es",
            send("https://edurooms.test/schools/[school_id]/home.json?page=1")
        )
        assertEquals(
            "https://edurooms.test/schools/s1/news?token=t0",
            send("https://edurooms.test/schools/[school_id]/news")
        )
    }

    @Test
    fun withoutTokenOnlyPlaceholdersChange() {
        assertEquals("https://edurooms.test/schools/s1/news", send("https://edurooms.test/schools/[school_id]/news"))
    }

    @Test
    fun otherHostsKeepTheirPlaceholders() {
        interceptor.token = "t0"
        val url = "https://cdn.school.test/schools/[school_id]/documents"
        assertEquals(url, send(url))
    }
}
