/*
 * Starts, stops and lists casts to media receivers on a box through the box API. Each method gets
 * a client from the stored configuration for the given boxId via service, runs one request with
 * exec, and maps any reply to domain types. Receivers missing a name or capabilities are dropped
 * from the listing. Video casts carry a position scaled to an integer, and stopping a cast depends
 * on a known capability. No state is kept apart from the configuration repository.
 */
package downloadapp.data.share.repository

import common.data.boxstore.repository.FbxConfigurationRepository

import downloadapp.data.share.mapper.CapabilitiesMapper
import downloadapp.domain.share.model.AirMediaCapability
import downloadapp.domain.share.model.AirMediaCast
import downloadapp.domain.share.model.AirMediaReceiver
import downloadapp.domain.share.repository.CastRepository

import fr.evlevel.android.fbxosapi.api.EvlevelOsApi
import fr.evlevel.android.fbxosapi.api.requestdata.AirMediaAction
import fr.evlevel.android.fbxosapi.api.requestdata.AirMediaData
import fr.evlevel.android.fbxosapi.api.requestdata.AirMediaStopData
import fr.evlevel.android.fbxosapi.service.EvlevelOsService

class CastRepositoryImpl(
    val configRepository: FbxConfigurationRepository,
) : CastRepository {

    /**
     * Null entries and receivers without a name or capabilities are filtered out, so the list can
     * be shorter than the box's reply; the takeIf check is what makes the later name!! hold.
     */
    override suspend fun getAirMediaReceivers(boxId: String): List<AirMediaReceiver> {
        return service(boxId)
            .getAirMediaReceivers()
            .exec()
            .mapNotNull { receiver ->
                receiver?.takeIf { it.name != null && it.capabilities != null }
                    ?.let { safeReceiver ->
                        AirMediaReceiver(
                            name = safeReceiver.name!!,
                            passwordProtected = safeReceiver.passwordProtected,
                            capabilities = CapabilitiesMapper()(safeReceiver.capabilities)
                        )
                    }
            }
    }

    override suspend fun stopAirMedia(boxId: String, receiver: String, capability: AirMediaCapability) {
        // Unknown capabilities have no stop media type, so for them no stop request is sent and
        // the box is never contacted.
        val mediaType = when (capability) {
            AirMediaCapability.VIDEO -> AirMediaStopData.MediaType.video
            AirMediaCapability.PHOTO -> AirMediaStopData.MediaType.photo
            AirMediaCapability.UNKNOWN -> null
        }
        val data = mediaType?.let {
            AirMediaStopData(mediaType = mediaType)
        }
        data?.let {
            service(boxId)
                .stopAirMedia(receiver, data)
                .exec()
        }
    }

    override suspend fun castAirMedia(boxId: String, data: AirMediaCast.Video) {
        // Position is multiplied by 100000 and truncated to Int, so a position of 0.25 is sent as
        // 25000 and 0.000001 becomes 0.
        service(boxId)
            .sendAirMedia(
                data.receiver,
                AirMediaData(
                    action = AirMediaAction.start,
                    mediaType = AirMediaData.MediaType.video,
                    media = data.location,
                    position = (100000 * data.position).toInt()
                )
            ).exec()
    }

    /**
     * The client is resolved from the box's configuration on each call, so every request goes to
     * the box named by boxId.
     */
    private fun service(boxId: String): EvlevelOsApi = EvlevelOsService.get(configRepository.loadBoxConfiguration(boxId))
}
