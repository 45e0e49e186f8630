/*
 * Turns nullable receiver flags into a list of domain capabilities, ordered photo, video, unknown;
 * null input gives an empty list.
 */
package downloadapp.data.share.mapper

import downloadapp.domain.share.model.AirMediaCapability
import fr.evlevel.android.fbxosapi.api.entity.AirMediaReceiver.Capabilities

class CapabilitiesMapper : (Capabilities?) -> List<AirMediaCapability> {

    override fun invoke(
        capabilities: Capabilities?
    ): List<AirMediaCapability> = buildList {
        if (capabilities?.photo == true) {
            add(AirMediaCapability.PHOTO)
        }
        if (capabilities?.video == true) {
            add(AirMediaCapability.VIDEO)
        }
        // Screen and audio share one UNKNOWN entry, added once even if both are true.
        if (capabilities?.screen == true || capabilities?.audio == true) {
            add(AirMediaCapability.UNKNOWN)
        }
    }
}
