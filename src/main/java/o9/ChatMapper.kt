package o9

/** Maps chat service payloads to the app's chat models. */
class ChatMapper
