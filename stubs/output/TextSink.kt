// Stand-in for okio.BufferedSink under a made-up name: hands on to the served okio sink (writeRange = writeUtf8(string, begin, end), writeText = writeUtf8).
package output

import okio.BufferedSink

class TextSink(@JvmField val sink: BufferedSink) {
    /** Writes one byte. */
    fun writeByte(b: Int): TextSink {
        sink.writeByte(b)
        return this
    }

    /** Writes the characters of [value] from [start] up to [end] as UTF-8. */
    fun writeRange(start: Int, end: Int, value: String): TextSink {
        sink.writeUtf8(value, start, end)
        return this
    }

    /** Writes [text] as UTF-8. */
    fun writeText(text: String): TextSink {
        sink.writeUtf8(text)
        return this
    }
}
