package json.serializer.jdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.TimeZone;
import org.junit.Test;

/** The serializer registered with an ObjectMapper, one instance per kind, as Jackson's own JDK serializers are. */
public class JdkScalarSerializerTest {

    private static ObjectMapper mapper() {
        SimpleModule module = new SimpleModule();
        for (int kind = 0; kind <= 4; kind++) {
            module.addSerializer(new JdkScalarSerializer(kind));
        }
        return new ObjectMapper().registerModule(module);
    }

    private static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.US_ASCII));
    }

    @Test
    public void writesPathTimeZoneAndStringAsStrings() throws Exception {
        ObjectMapper mapper = mapper();
        Path path = Paths.get("/tmp/reports/a b.pdf");
        assertEquals('"' + path.toUri().toString() + '"', mapper.writeValueAsString(path));
        assertEquals("\"Europe/Oslo\"", mapper.writeValueAsString(TimeZone.getTimeZone("Europe/Oslo")));
        assertEquals("\"plain\"", mapper.writeValueAsString("plain"));
    }

    @Test
    public void writesOnlyTheRemainingBytesOfAHeapBuffer() throws Exception {
        byte[] bytes = "xxHELLOyy".getBytes(StandardCharsets.US_ASCII);
        // A slice has an array offset (2); position 1 and limit 4 leave "ELL".
        ByteBuffer slice = ByteBuffer.wrap(bytes, 2, 5).slice();
        slice.position(1).limit(4);
        assertEquals('"' + base64("ELL") + '"', mapper().writeValueAsString(slice));
        assertEquals(1, slice.position());
    }

    @Test
    public void writesADirectBufferFromItsStart() throws Exception {
        ByteBuffer direct = ByteBuffer.allocateDirect(5).put("HELLO".getBytes(StandardCharsets.US_ASCII));
        direct.position(2);
        assertEquals('"' + base64("HELLO") + '"', mapper().writeValueAsString(direct));
        assertEquals(2, direct.position());
    }

    @Test
    public void writesSocketAddressesAsHostAndPort() throws Exception {
        ObjectMapper mapper = mapper();
        assertEquals("\"feeds.example:443\"", mapper.writeValueAsString(InetSocketAddress.createUnresolved("feeds.example", 443)));
        InetAddress named = InetAddress.getByAddress("backend", new byte[] {10, 0, 0, 7});
        assertEquals("\"backend:8080\"", mapper.writeValueAsString(new InetSocketAddress(named, 8080)));
        InetAddress v4 = InetAddress.getByAddress(new byte[] {10, 0, 0, 7});
        assertEquals("\"10.0.0.7:80\"", mapper.writeValueAsString(new InetSocketAddress(v4, 80)));
        InetAddress v6 = InetAddress.getByAddress(new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1});
        assertEquals("\"[0:0:0:0:0:0:0:1]:80\"", mapper.writeValueAsString(new InetSocketAddress(v6, 80)));
    }

    static class Typed {
        @JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.WRAPPER_ARRAY)
        public Object value;

        Typed(Object value) {
            this.value = value;
        }
    }

    @Test
    public void typeIdsNameTheScalarTypeNotTheRuntimeClass() throws Exception {
        ObjectMapper mapper = mapper();
        Path path = Paths.get("/tmp/x");
        assertEquals("{\"value\":[\"java.nio.file.Path\",\"" + path.toUri() + "\"]}", mapper.writeValueAsString(new Typed(path)));
        assertEquals("{\"value\":[\"java.util.TimeZone\",\"UTC\"]}", mapper.writeValueAsString(new Typed(TimeZone.getTimeZone("UTC"))));
        assertEquals("{\"value\":[\"java.net.InetSocketAddress\",\"h:1\"]}",
                mapper.writeValueAsString(new Typed(InetSocketAddress.createUnresolved("h", 1))));
        // Strings carry no type id.
        assertEquals("{\"value\":\"s\"}", mapper.writeValueAsString(new Typed("s")));
    }

    static class Note {
        @JsonInclude(JsonInclude.Include.NON_EMPTY)
        public String text;

        Note(String text) {
            this.text = text;
        }
    }

    @Test
    public void emptyStringsAreLeftOutWhereNonEmptyIsAsked() throws Exception {
        ObjectMapper mapper = mapper();
        assertEquals("{}", mapper.writeValueAsString(new Note("")));
        assertEquals("{\"text\":\"hi\"}", mapper.writeValueAsString(new Note("hi")));
    }

    @Test
    public void aKindGivenAnotherTypeFailsAsAMappingError() {
        SimpleModule module = new SimpleModule();
        module.addSerializer(Object.class, new JdkScalarSerializer(4)); // a TimeZone writer for everything
        ObjectMapper mapper = new ObjectMapper().registerModule(module);
        JsonMappingException e = assertThrows(JsonMappingException.class, () -> mapper.writeValueAsString(new Object()));
        assertTrue(e.getCause() instanceof ClassCastException);
    }
}
