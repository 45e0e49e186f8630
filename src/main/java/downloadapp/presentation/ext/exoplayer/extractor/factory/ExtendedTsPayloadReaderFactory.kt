/*
 * Chooses payload readers for a transport stream's elementary streams. Stream type 86 is read as
 * PES and handed to TeletextSubtitleReader with the stream's DVB subtitle info, and every other
 * type is delegated unchanged to Media3's default factory.
 */
package downloadapp.presentation.ext.exoplayer.extractor.factory

import android.annotation.SuppressLint
import android.util.SparseArray
import androidx.media3.extractor.ts.DefaultTsPayloadReaderFactory
import androidx.media3.extractor.ts.PesReader
import androidx.media3.extractor.ts.TsPayloadReader
import downloadapp.presentation.ext.exoplayer.extractor.teletext.TeletextSubtitleReader

@SuppressLint("UnsafeOptInUsageError")
class ExtendedTsPayloadReaderFactory : TsPayloadReader.Factory {
    private val defaultFactory = DefaultTsPayloadReaderFactory()

    override fun createInitialPayloadReaders(): SparseArray<TsPayloadReader> {
        // Empty, so readers only come from createPayloadReader.
        return SparseArray()
    }

    override fun createPayloadReader(streamType: Int, esInfo: TsPayloadReader.EsInfo): TsPayloadReader? {
        return when (streamType) {
            86 -> {
                PesReader(TeletextSubtitleReader(esInfo.dvbSubtitleInfos))
            }
            else -> {
                defaultFactory.createPayloadReader(streamType, esInfo)
            }
        }
    }
}
