/*
 * Copies a teletext PES payload, unchanged, into one text track per DvbSubtitleInfo. Each track is
 * tagged text/teletext with that info's initialization data and language, which TeletextDecoder
 * reads as magazine and page. createTracks must run first to fill outputs. A sample starts only at
 * a packet with the data alignment flag, collects every consumed byte, and is committed to each
 * track at packetFinished with the PES time.
 */
package downloadapp.presentation.ext.exoplayer.extractor.teletext

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.TrackOutput
import androidx.media3.extractor.ts.ElementaryStreamReader
import androidx.media3.extractor.ts.TsPayloadReader

class TeletextSubtitleReader(
    val subtitleInfos: List<TsPayloadReader.DvbSubtitleInfo>
) : ElementaryStreamReader {
    /**
     * Indexed like subtitleInfos; entries stay null until createTracks, and consume skips null
     * entries.
     */
    val outputs: Array<TrackOutput?>
    /**
     * True between an aligned packetStarted and packetFinished or seek; consume drops bytes while
     * it is false.
     */
    var writingSample = false
    var sampleBytesWritten = 0
    var sampleTimeUs = 0L
    init {
        outputs = arrayOfNulls(subtitleInfos.size)
    }

    override fun seek() {
        writingSample = false
    }
    override fun packetStarted(pesTimeUs: Long, flags: Int) {
        // Packets without the alignment flag leave writingSample unchanged, and since
        // packetFinished clears it, their payload is dropped.
        if (flags and TsPayloadReader.FLAG_DATA_ALIGNMENT_INDICATOR == 0) {
            return;
        }
        writingSample = true
        sampleTimeUs = pesTimeUs
        sampleBytesWritten = 0
    }
    override fun packetFinished(isEndOfInput: Boolean) {
        if (writingSample) {
            for (output in outputs) {
                // Every track gets the same sample: key frame flag, a size equal to all bytes
                // consumed since the start, and offset 0.
                output?.sampleMetadata(sampleTimeUs, C.BUFFER_FLAG_KEY_FRAME, sampleBytesWritten, 0, null)
            }
            writingSample = false;
        }
    }
    override fun consume(data: ParsableByteArray) {
        if (writingSample) {
            val bytesAvailable = data.bytesLeft()
            var start: Int = data.getPosition()
            for (output in outputs) {
                // sampleData advances the position, so rewinding to start before each output gives
                // every track the full payload.
                data.setPosition(start)
                output?.sampleData(data, bytesAvailable)
            }
            sampleBytesWritten += bytesAvailable

        }
    }
    override fun createTracks(
        extractorOutput: ExtractorOutput,
        idGenerator: TsPayloadReader.TrackIdGenerator
    ) {
        for (i in outputs.indices) {
            val subInfo = subtitleInfos[i]
            // A new id is generated per track, and its trackId and formatId are read after it.
            idGenerator.generateNewId()
            val output = extractorOutput.track(idGenerator.trackId, C.TRACK_TYPE_TEXT)
            val formatBuilder = Format.Builder().apply {
                setId(idGenerator.formatId)
                setSampleMimeType("text/teletext")
                setInitializationData(listOf(subInfo.initializationData));
                setLanguage(subInfo.language);
            }
            output.format(formatBuilder.build())
            outputs[i] = output

        }
    }
}
