/*
 * Forwards every call to a delegate SSLSocketFactory, then restricts each new SSL socket to
 * whichever of TLSv1.2, TLSv1.1 and TLSv1 it supports, in that order. All five createSocket
 * overloads share this post-processing, including the one that layers over an existing socket.
 */
package app.net.conn;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Enables TLSv1.2, TLSv1.1 and TLSv1 on created sockets where the socket supports them.
 */
public final class TlsSocketFactory extends SSLSocketFactory {

	/**
	 * Must be set before use; every method dereferences it, so a null value throws
	 * NullPointerException.
	 */
	public SSLSocketFactory delegate;

	/**
	 * Sockets that are not SSLSocket are returned unchanged. For example, if a socket supports
	 * TLSv1.3, TLSv1.2 and TLSv1, its enabled list becomes [TLSv1.2, TLSv1], and TLSv1.3 is no
	 * longer enabled.
	 */
	public static void enableModernProtocols(Socket socket) {
		if (socket != null && socket instanceof SSLSocket) {
			var sslSocket = (SSLSocket) socket;
			List<String> availableProtocols = Arrays.asList(sslSocket.getSupportedProtocols());
			var protocols = new ArrayList<String>();
			if (availableProtocols.contains("TLSv1.2")) {
				protocols.add("TLSv1.2");
			}
			if (availableProtocols.contains("TLSv1.1")) {
				protocols.add("TLSv1.1");
			}
			if (availableProtocols.contains("TLSv1")) {
				protocols.add("TLSv1");
			}
			// If none of the three is supported, the socket keeps its current enabled protocols
			// instead of receiving an empty array.
			if (protocols.size() > 0) {
				sslSocket.setEnabledProtocols(protocols.toArray(new String[protocols.size()]));
			}
		}
	}

	@Override
	public String[] getDefaultCipherSuites() {
		return this.delegate.getDefaultCipherSuites();
	}

	@Override
	public String[] getSupportedCipherSuites() {
		return this.delegate.getSupportedCipherSuites();
	}

	@Override
	public Socket createSocket(String host, int port) throws IOException {
		var socket = this.delegate.createSocket(host, port);
		enableModernProtocols(socket);
		return socket;
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
		var socket = this.delegate.createSocket(host, port, localHost, localPort);
		enableModernProtocols(socket);
		return socket;
	}

	@Override
	public Socket createSocket(InetAddress host, int port) throws IOException {
		var socket = this.delegate.createSocket(host, port);
		enableModernProtocols(socket);
		return socket;
	}

	@Override
	public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
		var socket = this.delegate.createSocket(address, port, localAddress, localPort);
		enableModernProtocols(socket);
		return socket;
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		var tlsSocket = this.delegate.createSocket(socket, host, port, autoClose);
		enableModernProtocols(tlsSocket);
		return tlsSocket;
	}
}
