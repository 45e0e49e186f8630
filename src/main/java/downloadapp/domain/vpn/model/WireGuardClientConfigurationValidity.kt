/*
 * Gives the outcome of checking a WireGuard client configuration: Valid, or Invalid with the
 * failed checks.
 */
package downloadapp.domain.vpn.model

sealed interface WireGuardClientConfigurationValidity
{
    object Valid : WireGuardClientConfigurationValidity
    // Because errors is a Set, each error kind appears at most once.
    data class Invalid(val errors: Set<Error>) : WireGuardClientConfigurationValidity
    {
        enum class Error
        {
            LOCAL_IP_FORMAT,
            LOCAL_DNS_FORMAT,
            LOCAL_PRIVATE_KEY,
            REMOTE_PUBLIC_KEY,
            REMOTE_PRESHARED_KEY,
            MTU,
            REMOTE_PORT
        }
    }
}
