package downloadapp.domain.share.repository

import downloadapp.domain.share.model.AirMediaCapability
import downloadapp.domain.share.model.AirMediaCast
import downloadapp.domain.share.model.AirMediaReceiver

interface CastRepository {

    suspend fun getAirMediaReceivers(
        boxId: String,
    ): List<AirMediaReceiver>

    suspend fun castAirMedia(boxId: String, data: AirMediaCast.Video)

    /**
     * Unlike castAirMedia, stopping also needs the receiver and which capability to stop.
     */
    suspend fun stopAirMedia(
        boxId: String,
        receiver: String,
        capability: AirMediaCapability,
    )
}
