package downloadapp.domain.share.repository

import downloadapp.domain.share.model.AirMediaCapability
import downloadapp.domain.share.model.AirMediaCast
import downloadapp.domain.share.model.AirMediaReceiver

interface CastRepository {

    suspend fun getAirMediaReceivers(
        host: String,
    ): List<AirMediaReceiver>

    suspend fun castAirMedia(receiver: String, media: AirMediaCast.Video)

    /**
     * Unlike castAirMedia, stopping also needs the host and which capability to stop.
     */
    suspend fun stopAirMedia(
        receiver: String,
        host: String,
        capability: AirMediaCapability,
    )
}
