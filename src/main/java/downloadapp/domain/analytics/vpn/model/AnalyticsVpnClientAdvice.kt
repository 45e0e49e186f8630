/*
 * Advice kinds; their lowercased names become tutorial screen ids.
 */
package downloadapp.domain.analytics.vpn.model

enum class AnalyticsVpnClientAdvice {
    SAFETY, SUBSCRIBE, CONFIGURE
}
