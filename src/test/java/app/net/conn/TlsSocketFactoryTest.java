package app.net.conn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sockets made on this machine's loopback, by the platform's TLS provider; no handshake is made. */
@RunWith(RobolectricTestRunner.class)
public class TlsSocketFactoryTest {

    private static TlsSocketFactory factory() throws Exception {
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, null, null);
        TlsSocketFactory factory = new TlsSocketFactory();
        factory.delegate = context.getSocketFactory();
        return factory;
    }

    /** TLSv1.2, 1.1 and 1.0, in that order, as far as the socket supports them. */
    private static String[] supportedOf(SSLSocket socket) {
        java.util.List<String> supported = java.util.Arrays.asList(socket.getSupportedProtocols());
        return java.util.stream.Stream.of("TLSv1.2", "TLSv1.1", "TLSv1").filter(supported::contains).toArray(String[]::new);
    }

    @Test
    public void socketsGetTheTls12To10ProtocolsTheySupport() throws Exception {
        TlsSocketFactory factory = factory();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        try (ServerSocket server = new ServerSocket(0, 2, loopback)) {
            try (SSLSocket direct = (SSLSocket) factory.createSocket(loopback, server.getLocalPort())) {
                assertArrayEquals(supportedOf(direct), direct.getEnabledProtocols());
            }
            try (Socket plain = new Socket(loopback, server.getLocalPort());
                 SSLSocket layered = (SSLSocket) factory.createSocket(plain, "localhost", server.getLocalPort(), true)) {
                assertArrayEquals(supportedOf(layered), layered.getEnabledProtocols());
            }
        }
    }

    @Test
    public void aRefusedConnectionReachesTheCaller() throws Exception {
        TlsSocketFactory factory = factory();
        int port;
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = closed.getLocalPort();
        }
        assertThrows(ConnectException.class, () -> factory.createSocket(InetAddress.getLoopbackAddress().getHostAddress(), port));
    }

    @Test
    public void nonTlsSocketsAreLeftAsTheyAre() throws IOException {
        TlsSocketFactory.enableModernProtocols(null);
        try (Socket plain = new Socket()) {
            TlsSocketFactory.enableModernProtocols(plain);
        }
    }
}
