package fr.evlevel.android.fbxosapi.utils

import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate

import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Trusts a chain that either the platform's trust store or the given keystore of box CAs accepts.
 */
class CompositeX509TrustManager(keystore: KeyStore) : X509TrustManager {

    private val trustManagers: List<X509TrustManager> = listOf(null, keystore).flatMap { store ->
        // A null keystore gives the platform's default trust store
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).run {
            init(store)
            this.trustManagers.filterIsInstance<X509TrustManager>()
        }
    }

    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
        check { it.checkClientTrusted(chain, authType) }
    }

    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
        check { it.checkServerTrusted(chain, authType) }
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> =
        trustManagers.flatMap { it.acceptedIssuers.asList() }.toTypedArray()

    // Passes as soon as one trust manager accepts; otherwise throws the first refusal
    private fun check(trust: (X509TrustManager) -> Unit) {
        var refusal: CertificateException? = null
        for (trustManager in trustManagers) {
            try {
                trust(trustManager)
                return
            } catch (e: CertificateException) {
                if (refusal == null) refusal = e
            }
        }
        throw refusal ?: CertificateException("No trust manager")
    }
}
