/*
 * Serializes five JDK value types to JSON strings with Jackson, with one instance per type chosen
 * by the constructor's kind: 0 Path, 1 ByteBuffer, 2 InetSocketAddress, 3 String, 4 TimeZone.
 * Every override switches on that kind. serialize writes the plain value, and serializeWithType
 * wraps Path, InetSocketAddress and TimeZone in a type prefix and suffix around the same string.
 * Both paths share writeInetSocketAddress for addresses, and only the String kind gets its own
 * schema, format visit and emptiness test.
 */
package json.serializer.jdk;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.SerializerProvider;

import com.fasterxml.jackson.databind.jsontype.TypeSerializer;

import com.fasterxml.jackson.databind.jsonFormatVisitors.JsonFormatVisitorWrapper;

import com.fasterxml.jackson.core.type.WritableTypeId;

import text.ProviderFactory;

import com.fasterxml.jackson.databind.ser.std.StdScalarSerializer;

import java.lang.reflect.Type;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.file.Path;
import java.util.TimeZone;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;
import core.Base64Variants;

import com.fasterxml.jackson.databind.util.ByteBufferBackedInputStream;

public final class JdkScalarSerializer extends StdScalarSerializer {
    /**
     * Fixed at construction and read by every switch below, so one class covers all five types
     * without subclasses.
     */
    public final int _kind;

    public JdkScalarSerializer(int kind) {
        // Any kind other than 1 to 4, including 0, registers Path as the handled type.
        super(kind == 1 ? ByteBuffer.class : kind == 2 ? InetSocketAddress.class : kind == 3 ? String.class : kind == 4 ? TimeZone.class : Path.class, false);
        this._kind = kind;
    }

    public static void writeInetSocketAddress(InetSocketAddress inetSocketAddress, JsonGenerator jsonGenerator) throws java.io.IOException {
        InetAddress address = inetSocketAddress.getAddress();
        // InetAddress.toString() gives "name/literal", or "/literal" when no name is known; an
        // unresolved address has no InetAddress, so its host name is used as given.
        String hostName = address == null ? inetSocketAddress.getHostName() : address.toString().trim();
        // 47 is '/'. With a name before it the name is kept, so "name/literal" becomes "name";
        // with nothing before it the literal is kept, and an IPv6 literal is bracketed, so
        // "/0:0:0:0:0:0:0:1" becomes "[0:0:0:0:0:0:0:1]".
        int indexOf = hostName.indexOf(47);
        if (indexOf >= 0) {
            if (indexOf == 0) {
                hostName = address instanceof Inet6Address ? "[" + hostName.substring(1) + "]" : hostName.substring(1);
            } else {
                hostName = hostName.substring(0, indexOf);
            }
        }
        int port = inetSocketAddress.getPort();
        // The port is appended after the host and ":" text built by ProviderFactory.concat, and
        // the whole builder is written as one JSON string.
        StringBuilder builder = ProviderFactory.concat(hostName, ":");
        builder.append(port);
        jsonGenerator.writeString(builder.toString());
    }

    @Override
    public final void acceptJsonFormatVisitor(JsonFormatVisitorWrapper jsonFormatVisitorWrapper, JavaType javaType) throws com.fasterxml.jackson.databind.JsonMappingException {
        switch (this._kind) {
            case 3:
                visitStringFormat(jsonFormatVisitorWrapper, javaType);
                return;
            case 1:
                // A ByteBuffer visits nothing; getClass() only makes a null wrapper throw
                // NullPointerException.
                jsonFormatVisitorWrapper.getClass();
                return;
            default:
                super.acceptJsonFormatVisitor(jsonFormatVisitorWrapper, javaType);
                return;
        }
    }

    @Override
    public final JsonNode getSchema(SerializerProvider serializerProvider, Type type) throws com.fasterxml.jackson.databind.JsonMappingException {
        switch (this._kind) {
            case 3:
                // true marks the string schema as optional.
                return createSchemaNode("string", true);
            default:
                return super.getSchema(serializerProvider, type);
        }
    }

    @Override
    public final boolean isEmpty(SerializerProvider serializerProvider, Object obj) {
        switch (this._kind) {
            case 3:
                // A String counts as empty when it has length zero; the other kinds use the
                // inherited test.
                return ((String) obj).isEmpty();
            default:
                return super.isEmpty(serializerProvider, obj);
        }
    }

    @Override
    public final void serialize(Object obj, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws java.io.IOException {
        switch (this._kind) {
            case 0:
                jsonGenerator.writeString(((Path) obj).toUri().toString());
                return;
            case 1:
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                // With a backing array, only the bytes between position and limit are encoded,
                // read straight from the array without moving the buffer. For example, position 2,
                // limit 10 and arrayOffset 4 encode array indices 6 to 13, which is 8 bytes.
                if (byteBuffer.hasArray()) {
                    int position = byteBuffer.position();
                    byte[] array = byteBuffer.array();
                    int arrayOffset = byteBuffer.arrayOffset() + position;
                    int limit = byteBuffer.limit() - position;
                    jsonGenerator.getClass();
                    jsonGenerator.writeBinary(Base64Variants.a, array, arrayOffset, limit);
                    return;
                }
                // Without an accessible array, a read-only view is streamed instead, so the
                // stream's reads advance the view and not the caller's buffer. Because the view is
                // rewound when its position is past 0, this path encodes from index 0 up to the
                // limit, and remaining then equals the limit.
                ByteBuffer asReadOnlyBuffer = byteBuffer.asReadOnlyBuffer();
                if (asReadOnlyBuffer.position() > 0) {
                    asReadOnlyBuffer.rewind();
                }
                ByteBufferBackedInputStream byteBufferBackedInputStream = new ByteBufferBackedInputStream(asReadOnlyBuffer);
                int remaining = asReadOnlyBuffer.remaining();
                jsonGenerator.getClass();
                jsonGenerator.writeBinary(Base64Variants.a, byteBufferBackedInputStream, remaining);
                byteBufferBackedInputStream.close();
                return;
            case 2:
                writeInetSocketAddress((InetSocketAddress) obj, jsonGenerator);
                return;
            case 3:
                jsonGenerator.writeString((String) obj);
                return;
            default:
                // TimeZone, and any kind not matched above, writes the zone ID, such as "UTC".
                jsonGenerator.writeString(((TimeZone) obj).getID());
                return;
        }
    }

    @Override
    public final void serializeWithType(Object obj, JsonGenerator jsonGenerator, SerializerProvider serializerProvider, TypeSerializer typeSerializer) throws java.io.IOException {
        Class<Path> cls = Path.class;
        switch (this._kind) {
            case 0:
                Path path = (Path) obj;
                WritableTypeId pathTypeId = typeSerializer.typeId(path, JsonToken.VALUE_STRING);
                // Setting forValueType makes the type id be computed with Path as the value's type
                // rather than only from the runtime implementation class; InetSocketAddress and
                // TimeZone do the same below.
                pathTypeId.forValueType = cls;
                WritableTypeId pathWrittenId = typeSerializer.writeTypePrefix(jsonGenerator, pathTypeId);
                jsonGenerator.writeString(path.toUri().toString());
                typeSerializer.writeTypeSuffix(jsonGenerator, pathWrittenId);
                return;
            case 1:
            // ByteBuffer and any unmatched kind use the inherited typed serialization.
            default:
                super.serializeWithType(obj, jsonGenerator, serializerProvider, typeSerializer);
                return;
            case 2:
                InetSocketAddress inetSocketAddress = (InetSocketAddress) obj;
                WritableTypeId addressTypeId = typeSerializer.typeId(inetSocketAddress, JsonToken.VALUE_STRING);
                addressTypeId.forValueType = InetSocketAddress.class;
                WritableTypeId addressWrittenId = typeSerializer.writeTypePrefix(jsonGenerator, addressTypeId);
                writeInetSocketAddress(inetSocketAddress, jsonGenerator);
                typeSerializer.writeTypeSuffix(jsonGenerator, addressWrittenId);
                return;
            // A String is written bare, with no type prefix or suffix, even when a type serializer
            // is supplied.
            case 3:
                jsonGenerator.writeString((String) obj);
                return;
            case 4:
                TimeZone timeZone = (TimeZone) obj;
                WritableTypeId zoneTypeId = typeSerializer.typeId(timeZone, JsonToken.VALUE_STRING);
                zoneTypeId.forValueType = TimeZone.class;
                WritableTypeId zoneWrittenId = typeSerializer.writeTypePrefix(jsonGenerator, zoneTypeId);
                jsonGenerator.writeString(timeZone.getID());
                typeSerializer.writeTypeSuffix(jsonGenerator, zoneWrittenId);
                return;
        }
    }
}
