/*
 * Authentication pairs a visibility flag with an optional text value.
 */
package downloadapp.presentation.vpn.client.configuration.pptp.main.model

class PptpConfigurationUi {
    data class Authentication(
        val isVisible: Boolean,
        val value: String?
    )
}
