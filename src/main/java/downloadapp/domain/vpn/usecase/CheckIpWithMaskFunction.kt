/*
 * Checks one address-with-mask entry by splitting it on "/" and requiring an address part and a
 * mask part.
 */
package downloadapp.domain.vpn.usecase

import android.util.Patterns

internal class CheckIpWithMaskFunction(private val useCase: VpnClientUseCase): (String)->Boolean {
    override fun invoke(value: String): Boolean = value.split("/").let {
        it.size == 2 && it[0].let { Patterns.IP_ADDRESS.matcher(it).matches() } && it[1].toIntOrNull()?.let {
            VpnClientUseCase.IP_MASK_VALID_RANGE.contains(it)
        } ?: false
    }
}
