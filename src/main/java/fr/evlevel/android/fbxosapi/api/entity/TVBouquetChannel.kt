/*
 * Models a channel within a bouquet, with its number, sub-number and the streams it can be watched
 * on. findStream picks one stream for a requested quality and type, getStreamName turns a stream
 * into a display label from string-array resources, and key folds both numbers into one integer.
 */
package fr.evlevel.android.fbxosapi.api.entity

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import fr.evlevel.download.R

data class TVBouquetChannel (
    val uuid: String?,
    val number: Int,
    val subNumber: Int,
    val pubService: Boolean,
    val available: Boolean,
    val streams: ArrayList<Stream>,
) {
    data class Stream (
        var rtsp: String?,
        var type: Type,
        var hls: String?,
        var quality: Quality
    ) {
        enum class Type {
            auto,
            iptv,
            dvb,
        }

        enum class Quality {
            auto,
            hd,
            sd,
            ld
        }

        /**
         * Both resource arrays are indexed by enum ordinal, so their entries must follow enum
         * order; an auto type (ordinal 0) shows only the quality label, and dvb streams whose rtsp
         * host is a fixed name get a Server suffix.
         */
        fun getStreamName(context: Context): String {
            val qualityLabels: Array<String> = context.resources.getStringArray(R.array.tv_quality_entries)
            val typeLabels: Array<String> = context.resources.getStringArray(R.array.tv_stream_type_entries)
            if (type.ordinal > 0)              {
                return if (type === Type.dvb && !TextUtils.isEmpty(rtsp) && "mafreebox.evlevel.fr" == Uri.parse(rtsp).host)                 {
                    qualityLabels[quality.ordinal] + " - " + typeLabels[type.ordinal] + " (Server)"
                } else                 {
                    qualityLabels[quality.ordinal] + " - " + typeLabels[type.ordinal]
                }
            }
            return qualityLabels[quality.ordinal]
        }

    }

    fun findStream(quality: Stream.Quality, streamType: Stream.Type): Stream? {
        // With an automatic type, falls back to a stream of the requested quality, keeping an IPTV one once found
        var defaultStream: Stream? = null
        // The first stream matching both quality and type wins at once; with auto, later
        // same-quality streams replace the fallback until an iptv one is stored.
        streams.forEach { stream ->
            if (stream.quality === quality) {
                if (stream.type === streamType) {
                    return stream
                } else if (streamType == Stream.Type.auto && defaultStream?.type != Stream.Type.iptv) {
                    defaultStream = stream
                }
            }
        }
        return defaultStream
    }

    /**
     * For example subNumber 2 and number 5 give 2005; keys stay distinct only while number is
     * below 1000.
     */
    val key: Int
        get() {
            return subNumber * 1000 + number
        }
}
