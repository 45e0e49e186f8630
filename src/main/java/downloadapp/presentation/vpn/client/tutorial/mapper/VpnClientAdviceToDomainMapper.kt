/*
 * Turns each tutorial advice into the analytics constant the domain layer records. The when has no
 * else branch, so a new Advice case will not compile until it is mapped here.
 */
package downloadapp.presentation.vpn.client.tutorial.mapper

import downloadapp.domain.analytics.vpn.model.AnalyticsVpnClientAdvice
import downloadapp.presentation.vpn.client.tutorial.model.VpnClientAdvice

class VpnClientAdviceToDomainMapper : (VpnClientAdvice.Advice) -> AnalyticsVpnClientAdvice {

    override fun invoke(advice: VpnClientAdvice.Advice): AnalyticsVpnClientAdvice {
        return when (advice) {
            VpnClientAdvice.Advice.Safety -> AnalyticsVpnClientAdvice.SAFETY
            VpnClientAdvice.Advice.Subscribe -> AnalyticsVpnClientAdvice.SUBSCRIBE
            VpnClientAdvice.Advice.Configure -> AnalyticsVpnClientAdvice.CONFIGURE
        }
    }
}
