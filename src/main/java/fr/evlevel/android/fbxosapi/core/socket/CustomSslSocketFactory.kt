/*
 * Decorates another SSLSocketFactory: cipher suite queries pass straight through, and each
 * createSocket overload delegates to the wrapped factory, then runs enableTls on the new socket
 * before returning it. The companion holds the protocol list and the helper, so code outside the
 * class can apply the same restriction to sockets it creates itself.
 */
package fr.evlevel.android.fbxosapi.core.socket

import java.net.InetAddress
import java.net.Socket

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

// Wraps an SSLSocketFactory and enables only the PROTOCOLS on every socket it creates
class CustomSslSocketFactory(@JvmField val internalFactory: SSLSocketFactory) : SSLSocketFactory() {

    override fun getDefaultCipherSuites(): Array<String> = internalFactory.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> = internalFactory.supportedCipherSuites

    /**
     * Layered form: wraps the existing socket s, which is closed along with the returned one when
     * autoClose is true; the result gets the same protocol restriction as the other overloads.
     */
    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket {
        return internalFactory.createSocket(s, host, port, autoClose).apply {
            enableTls(this)
        }
    }

    override fun createSocket(host: String, port: Int): Socket {
        return internalFactory.createSocket(host, port).apply { enableTls(this) }
    }

    override fun createSocket(
        host: String,
        port: Int,
        localHost: InetAddress,
        localPort: Int
    ): Socket =
        internalFactory.createSocket(host, port, localHost, localPort).apply { enableTls(this) }

    override fun createSocket(host: InetAddress, port: Int): Socket =
        internalFactory.createSocket(host, port).apply { enableTls(this) }


    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket =
        internalFactory.createSocket(address, port, localAddress, localPort).apply { enableTls(this) }


    companion object {

        @JvmField
        val PROTOCOLS = arrayOf(
            "TLSv1.1",
            "TLSv1.2"
        )

        @JvmStatic
        fun enableTls(socket: Socket?) {
            // Replaces the enabled list rather than adding to it; a plain Socket or null passes
            // through untouched, and if the engine lacks one of the protocols the setter throws
            // IllegalArgumentException.
            if (socket is SSLSocket) socket.enabledProtocols = PROTOCOLS
        }
    }
}
