/*
 * Actions the box-not-found dialog sends back to the discovery screen.
 */
package common.presentation.pairing.boxdiscovery.discovery.model

enum class FailedDiscoveryAction {
    QUIT,
    RETRY,
    HELP_CONNECT
}
