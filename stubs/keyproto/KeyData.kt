// Stand-in for com.google.crypto.tink.proto.KeyData under a made-up package, with the protobuf-lite internals R8 left reachable (static setters, Builder.instance, Builder.copyOnWrite): each KeyData holds the served KeyData's builder.
package keyproto

import com.google.crypto.tink.shaded.protobuf.ByteString

class KeyData private constructor(
    @JvmField val proto: com.google.crypto.tink.proto.KeyData.Builder,
) {

    class Builder internal constructor() {

        // The message being built; build() hands it out, so the next change copies it first.
        @JvmField
        var instance: KeyData = KeyData(com.google.crypto.tink.proto.KeyData.newBuilder())

        private var shared = false

        fun copyOnWrite() {
            if (shared) {
                instance = KeyData(instance.proto.clone())
                shared = false
            }
        }

        fun build(): KeyData {
            shared = true
            return instance
        }
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()

        @JvmStatic
        fun setTypeUrl(data: KeyData, typeUrl: String) {
            data.proto.setTypeUrl(typeUrl)
        }

        @JvmStatic
        fun setValue(data: KeyData, value: ByteString) {
            data.proto.setValue(value)
        }

        @JvmStatic
        fun setKeyMaterialType(data: KeyData, type: com.google.crypto.tink.proto.KeyData.KeyMaterialType) {
            data.proto.setKeyMaterialType(type)
        }
    }
}
