/*
 * Supplies SSL sockets limited to TLSv1.2 by letting the wrapped factory create each socket and
 * then narrowing its enabled protocols before any handshake begins. All five createSocket
 * overloads follow this same pattern, and cipher suite queries pass straight to the wrapped
 * factory.
 */
package com.brabelia.mobilesdk.sync.request.defaults

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/**
 * Wraps an [SSLSocketFactory] and enables only TLSv1.2 on every socket it creates.
 */
class Tls12SocketFactory(private val delegate: SSLSocketFactory) : SSLSocketFactory() {

    /**
     * The cast assumes the wrapped factory returns an SSLSocket. Setting protocols after creation
     * still takes effect because the TLS handshake starts only on first I/O or an explicit
     * startHandshake.
     */
    override fun createSocket(host: String, port: Int): Socket {
        return (delegate.createSocket(host, port) as SSLSocket).apply {
            this.enabledProtocols = arrayOf("TLSv1.2")
        }
    }

    override fun createSocket(
        host: String,
        port: Int,
        localAddress: InetAddress,
        localPort: Int
    ): Socket {
        return (delegate.createSocket(host, port, localAddress, localPort) as SSLSocket).apply {
            this.enabledProtocols = arrayOf("TLSv1.2")
        }
    }

    override fun createSocket(inetAddress: InetAddress, port: Int): Socket {
        return (delegate.createSocket(inetAddress, port) as SSLSocket).apply {
            this.enabledProtocols = arrayOf("TLSv1.2")
        }
    }

    override fun createSocket(
        inetAddress: InetAddress,
        port: Int,
        localAddress: InetAddress,
        localPort: Int
    ): Socket {
        return (delegate.createSocket(inetAddress, port, localAddress, localPort) as SSLSocket).apply {
            this.enabledProtocols = arrayOf("TLSv1.2")
        }
    }

    /**
     * Layers TLS over an already open socket; autoClose decides whether closing the returned
     * socket also closes the underlying one.
     */
    override fun createSocket(
        socket: Socket,
        host: String,
        port: Int,
        autoClose: Boolean
    ): Socket {
        return (delegate.createSocket(socket, host, port, autoClose) as SSLSocket).apply {
            this.enabledProtocols = arrayOf("TLSv1.2")
        }
    }

    /**
     * Cipher suites are reported unchanged from the wrapped factory; only the protocols are
     * restricted.
     */
    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites
}
