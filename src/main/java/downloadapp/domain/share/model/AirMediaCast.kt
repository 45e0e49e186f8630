/*
 * Cast request models whose base class keeps only a location string.
 */
package downloadapp.domain.share.model

import android.net.Uri

/**
 * The base drops the receiver argument, so Video keeps its own copy and passes its Uri as text.
 */
abstract class AirMediaCast(
    @Suppress("UNUSED_PARAMETER") receiver: String,
    public val location: String,
) {

    class Video(
        public val receiver: String,
        uri: Uri,
        public val position: Float,
    ) : AirMediaCast(receiver, uri.toString())
}
