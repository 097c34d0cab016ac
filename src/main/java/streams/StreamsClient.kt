package streams

import json.JsonConverter
import streamsapi.StreamsApi

/** The streams remote: its service and the JSON converter for its payloads. */
class StreamsClient(@JvmField val service: StreamsApi, @JvmField val converter: JsonConverter)
