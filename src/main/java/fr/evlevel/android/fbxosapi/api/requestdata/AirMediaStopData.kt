/*
 * AirMedia request holding only a media type, with its action defaulting to stop.
 */
package fr.evlevel.android.fbxosapi.api.requestdata

data class AirMediaStopData(
        val mediaType: MediaType,
        val action: AirMediaAction = AirMediaAction.stop) {
    enum class MediaType {
        photo,
        video
    }
}
