/*
 * Filters the device's decoder list for a MIME type: every entry from MediaCodecUtil is kept in
 * its place, except the two qti AVC decoder names, which are replaced by entries named after the
 * c2.android AVC decoders with the same MIME types and capabilities.
 */
package downloadapp.presentation.ext.exoplayer.extractor.factory

import android.annotation.SuppressLint
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil

@SuppressLint("UnsafeOptInUsageError")
class CustomMediaCodecSelector : MediaCodecSelector {
    override fun getDecoderInfos(
        mimeType: String,
        requiresSecureDecoder: Boolean,
        requiresTunnelingDecoder: Boolean
    ): MutableList<MediaCodecInfo> {
        // The secure and tunneling filters are passed through unchanged, and an empty list from
        // MediaCodecUtil maps to an empty mutable list.
        return MediaCodecUtil.getDecoderInfos(
            mimeType,
            requiresSecureDecoder,
            requiresTunnelingDecoder
        ).map { mediaCodecInfo ->
            when (mediaCodecInfo.name) {
                "c2.qti.avc.decoder" -> {
                    // The five flags are, in order, hardware-accelerated, software-only, vendor,
                    // force-disable-adaptive and force-secure, so the replacement entry is
                    // described as a software-only, non-vendor decoder.
                    MediaCodecInfo.newInstance(
                        "c2.android.avc.decoder",
                        mediaCodecInfo.mimeType,
                        mediaCodecInfo.codecMimeType,
                        mediaCodecInfo.capabilities,
                        false, true, false, false, false
                    )
                }

                "c2.qti.avc.decoder.low_latency" -> {
                    MediaCodecInfo.newInstance(
                        "c2.android.avc.decoder.low_latency",
                        mediaCodecInfo.mimeType,
                        mediaCodecInfo.codecMimeType,
                        mediaCodecInfo.capabilities,
                        false, true, false, false, false
                    )
                }

                else -> {
                    mediaCodecInfo
                }
            }
        }.toMutableList()
    }
}
