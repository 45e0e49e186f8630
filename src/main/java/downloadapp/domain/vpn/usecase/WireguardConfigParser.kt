/*
 * Reads a WireGuard text configuration line by line on the IO dispatcher and copies the recognized
 * Interface and Peer parameters into a WireguardConfigBuilder. A section header decides which key
 * set applies to the lines after it, and parameter lines outside a known section are skipped. A
 * flag records whether any known key got a non-empty value, and only then is the builder turned
 * into a WireguardConfiguration.
 */
package downloadapp.domain.vpn.usecase

import downloadapp.domain.vpn.model.WireguardConfiguration
import java.io.InputStream
import java.io.InputStreamReader
import java.util.regex.Pattern

import kotlin.io.forEachLine
import kotlin.io.use
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object WireguardConfigParser {

    /**
     * Leading spaces are dropped by the pattern; the bracketed text must then equal a Section name
     * exactly, case included.
     */
    private val SECTION_PATTERN = Pattern.compile("^\\s*\\[\\s*([^]]*)\\s*]\\s*$")
    /**
     * The key stops at the first '=' or space, and the value runs to the end without its outer
     * spaces, so "PrivateKey = abc=" gives key PrivateKey and value "abc=".
     */
    private val PARAMETER_PATTERN = Pattern.compile("^\\s*([^=\\s]+?)\\s*=\\s*(.*?)\\s*$")

    private enum class Section {
        Interface, Peer;
    }

    private enum class InterfaceKey {
        PrivateKey, Address, DNS, MTU;
    }

    private enum class PeerKey {
        PublicKey, Endpoint, PresharedKey;
    }

    /**
     * Parses a WireGuard configuration; returns null when no known parameter was assigned.
     */
    suspend fun parse(content: InputStream): WireguardConfiguration? = withContext(Dispatchers.IO) {
        val config = WireguardConfigBuilder()
        var section: Section? = null
        var hasValue = false
        InputStreamReader(content).use { reader ->
            reader.forEachLine { line ->
                val sectionMatcher = SECTION_PATTERN.matcher(line)
                if (sectionMatcher.matches()) {
                    // An unknown header makes enumValueOf throw, so section becomes null and lines
                    // are ignored until the next known header.
                    section = try {
                        sectionMatcher.group(1)
                            ?.let { enumValueOf<Section>(it) }
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                } else {
                    // The captured var section can't be smart-cast inside the lambda, so it is
                    // rebound here as a non-null value.
                    section?.let { section ->
                        val parametrMatcher = PARAMETER_PATTERN.matcher(line)
                        val parameterIsAssigned = if (parametrMatcher.matches()) {
                            val key = parametrMatcher.group(1)
                            val value = parametrMatcher.group(2)
                            // A line such as "DNS =" has an empty value and counts as not
                            // assigned.
                            if (key.isNullOrEmpty() || value.isNullOrEmpty()) {
                                false
                            } else {
                                when (section) {
                                    Section.Interface -> try {
                                        // Keys outside InterfaceKey throw and are skipped; a
                                        // repeated key overwrites the earlier value.
                                        when (enumValueOf<InterfaceKey>(key)) {
                                            InterfaceKey.PrivateKey -> config.localPrivateKey = value
                                            InterfaceKey.Address -> config.localIpAddress = value
                                            InterfaceKey.DNS -> config.localDns = value
                                            // A non-numeric MTU leaves mtu null but still counts
                                            // as assigned.
                                            InterfaceKey.MTU -> config.mtu = value.toIntOrNull()
                                        }
                                        true
                                    } catch (e: IllegalArgumentException) {
                                        false
                                    }
                                    // Several Peer sections all write to the same builder, so
                                    // later values overwrite earlier ones.
                                    Section.Peer -> try {
                                        val key = enumValueOf<PeerKey>(key)

                                        when (key) {
                                            PeerKey.PublicKey -> config.remotePublicKey = value
                                            PeerKey.Endpoint -> {
                                                // An IPv6 host comes in brackets: "[2001:db8::1]:51820".
                                                val host = value.substringBeforeLast(":").removeSurrounding("[", "]")
                                                // With no colon, the whole value becomes the host,
                                                // and the empty default port turns into a null
                                                // remotePort.
                                                val port = value.substringAfterLast(":", "")
                                                config.remoteIpAddress = host
                                                config.remotePort = port.toIntOrNull()
                                            }
                                            PeerKey.PresharedKey -> config.remotePresharedKey = value
                                        }

                                        true
                                    } catch (e: IllegalArgumentException) {
                                        false
                                    }
                                }
                            }
                        } else false
                        // Once true it stays true, so a single known assignment anywhere makes the
                        // result non-null.
                        hasValue = hasValue || parameterIsAssigned
                    }
                }
            }
        }

        if (hasValue) {
            config.run {
                WireguardConfigBuilder.WireguardConfigurationImpl(
                    localIpAddress, localDns, localPrivateKey, remotePublicKey,
                    remotePresharedKey, remoteIpAddress, remotePort,
                    mtu
                )
            }
        } else {
            null
        }
    }

}
