/*
 * URL helpers that cut the text at separators, without parsing or decoding the URL.
 */
package urls

object UrlUtils {

    /**
     * The last path segment of url, without query or fragment: "https://h/a/b.pdf?x=1" gives
     * "b.pdf".
     */
    fun fileNameFromUrl(url: String): String =
        url.substringBefore('#').substringBefore('?').substringAfterLast('/')
}
