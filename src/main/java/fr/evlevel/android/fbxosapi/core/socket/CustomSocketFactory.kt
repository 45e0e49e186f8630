package fr.evlevel.android.fbxosapi.core.socket

import android.net.Network

import java.net.InetAddress
import java.net.Socket

import javax.net.SocketFactory

/**
 * Makes the sockets of a client; while activeNetwork is set, new sockets are bound to that network (the Wi-Fi one),
 * otherwise they follow the default route.
 */
class CustomSocketFactory : SocketFactory() {

    var activeNetwork: Network? = null

    private val factory: SocketFactory
        get() = activeNetwork?.socketFactory ?: getDefault()

    override fun createSocket(): Socket = factory.createSocket()

    override fun createSocket(host: String, port: Int): Socket = factory.createSocket(host, port)

    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket =
        factory.createSocket(host, port, localHost, localPort)

    override fun createSocket(host: InetAddress, port: Int): Socket = factory.createSocket(host, port)

    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket =
        factory.createSocket(address, port, localAddress, localPort)
}
