// Stand-in for com.amplitude.core.utilities.HttpClient.Connection under a made-up name (the Amplitude SDK is not served): an open upload connection and the stream its body is written to.
package eventhttp

import java.io.OutputStream
import java.net.HttpURLConnection

class UploadConnection(
    /** The HTTP client that opened the connection. */
    @JvmField val client: Any,
    @JvmField val connection: HttpURLConnection,
    @JvmField val outputStream: OutputStream,
)
