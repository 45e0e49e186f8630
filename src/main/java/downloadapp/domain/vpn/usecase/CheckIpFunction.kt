/*
 * Checks that a whole string is one IP address, using the platform's IP address pattern.
 */
package downloadapp.domain.vpn.usecase

import android.util.Patterns

internal class CheckIpFunction(private val useCase: VpnClientUseCase): (String)->Boolean {
    override fun invoke(value: String): Boolean = Patterns.IP_ADDRESS.matcher(value).matches()
}
