/*
 * Supplies subtitle decoders for the extra text renderer: it accepts only formats whose sample
 * MIME type is exactly text/teletext, and each accepted format gets a new TeletextDecoder built
 * from its initialization data.
 */
package downloadapp.presentation.ext.exoplayer.extractor.factory

import android.annotation.SuppressLint
import androidx.media3.common.Format
import androidx.media3.exoplayer.text.SubtitleDecoderFactory
import androidx.media3.extractor.text.SubtitleDecoder
import downloadapp.presentation.ext.exoplayer.extractor.teletext.TeletextDecoder

@SuppressLint("UnsafeOptInUsageError")
class ExtendedSubtitleDecoderFactory : SubtitleDecoderFactory {
    override fun supportsFormat(format: Format): Boolean {
        return format.sampleMimeType == "text/teletext"
    }

    override fun createDecoder(format: Format): SubtitleDecoder {
        return TeletextDecoder(format.initializationData)
    }
}
