// Stand-in for java-sdk-internal's DefaultEventProcessor.MessageType under its machine-made name (LaunchDarkly's internal events library is not served).
package He

enum class g_2 {
    /**
     * Only EVENT exists here, while the library's MessageType has further kinds, such as FLUSH.
     */
    EVENT,
}
