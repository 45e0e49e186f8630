package downloadapp.presentation.ext.exoplayer.extractor.m2ts

import android.annotation.SuppressLint
import android.util.SparseArray
import androidx.media3.common.C
import androidx.media3.common.DataReader
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.TimestampAdjuster
import androidx.media3.extractor.DefaultExtractorInput
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorInput
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.PositionHolder
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.ts.TsExtractor
import androidx.media3.extractor.ts.TsPayloadReader
import androidx.media3.extractor.ts.TsUtil
import downloadapp.presentation.ext.exoplayer.extractor.factory.ExtendedTsPayloadReaderFactory
import java.io.EOFException
import kotlin.math.max
import kotlin.math.min

/**
 * Extracts the BDAV MPEG-2 transport streams of the box's TV recordings (.m2ts): 192-byte packets,
 * each a 4-byte arrival time stamp followed by a 188-byte TS packet.
 *
 * The TS packets, stripped of their time stamps, go to a [TsExtractor] with the
 * [ExtendedTsPayloadReaderFactory] (teletext subtitles). This extractor reads the duration from the
 * first and last PCR of the stream and seeks by PCR with [M2TsBinarySearchSeeker].
 *
 * @param timestampSearchBytes how many bytes are searched for a PCR, at each end of the stream for
 * the duration and at each step of a seek.
 */
@SuppressLint("UnsafeOptInUsageError")
class M2TsExtractor(private val timestampSearchBytes: Int) : Extractor {

    private val tsExtractor = TsExtractor(
        TsExtractor.MODE_SINGLE_PMT,
        TimestampAdjuster(0),
        TeletextPayloadReaderFactory(ExtendedTsPayloadReaderFactory()),
        timestampSearchBytes,
    )
    private val tsPositionHolder = PositionHolder()
    private val searchBuffer = ParsableByteArray()
    private val pcrTimestampAdjuster = TimestampAdjuster(0)

    private lateinit var output: ExtractorOutput
    private var tsInput: ExtractorInput? = null
    private var tsInputSource: ExtractorInput? = null

    private var durationState = DURATION_READ_FIRST_PCR
    private var pcrPid = C.INDEX_UNSET
    private var firstPcrValue = C.TIME_UNSET
    private var lastPcrValue = C.TIME_UNSET
    private var seeker: M2TsBinarySearchSeeker? = null

    override fun sniff(input: ExtractorInput): Boolean {
        val buffer = ByteArray(PACKET_SIZE * SNIFF_PACKET_COUNT)
        try {
            input.peekFully(buffer, 0, buffer.size)
        } catch (e: EOFException) {
            return false
        }
        return (0 until SNIFF_PACKET_COUNT).all { buffer[it * PACKET_SIZE + HEADER_SIZE] == SYNC_BYTE }
    }

    override fun init(output: ExtractorOutput) {
        this.output = output
        // The seek map is this extractor's: the TS extractor sees a stream of unknown length.
        tsExtractor.init(object : ExtractorOutput by output {
            override fun seekMap(seekMap: SeekMap) = Unit
        })
    }

    override fun read(input: ExtractorInput, seekPosition: PositionHolder): Int {
        if (durationState != DURATION_DONE) {
            return readDuration(input, seekPosition)
        }
        seeker?.takeIf { it.isSeeking }?.let { return it.handlePendingSeek(input, seekPosition) }

        // A new input (a new load, or a load after a seek) starts where the TS extractor left off.
        if (tsInputSource !== input) {
            tsInputSource = input
            tsInput = DefaultExtractorInput(TsPacketReader(input), 0, C.LENGTH_UNSET.toLong())
        }
        return tsExtractor.read(tsInput!!, tsPositionHolder)
    }

    override fun seek(position: Long, timeUs: Long) {
        // A seek to the start needs no search.
        if (timeUs != 0L) {
            seeker?.setSeekTargetUs(timeUs)
        }
        tsExtractor.seek(0, timeUs)
        tsInputSource = null
    }

    override fun release() {
        tsExtractor.release()
    }

    /**
     * Reads the first PCR near the start, then the last PCR near the end, then goes back to the
     * start and outputs the seek map.
     */
    private fun readDuration(input: ExtractorInput, seekPosition: PositionHolder): Int {
        val length = input.length
        if (length == C.LENGTH_UNSET.toLong()) {
            durationState = DURATION_DONE
            output.seekMap(SeekMap.Unseekable(C.TIME_UNSET))
            return Extractor.RESULT_CONTINUE
        }
        when (durationState) {
            DURATION_READ_FIRST_PCR -> {
                if (input.position != 0L) {
                    seekPosition.position = 0
                    return Extractor.RESULT_SEEK
                }
                readSearchBuffer(input, min(timestampSearchBytes.toLong(), length).toInt())
                packetStarts(0).firstOrNull { findPcrPid(it) }?.let { packet ->
                    firstPcrValue = TsUtil.readPcrFromPacket(searchBuffer, packet, pcrPid)
                }
                durationState = DURATION_READ_LAST_PCR
            }
            DURATION_READ_LAST_PCR -> {
                val searchStart = max(0L, length - timestampSearchBytes)
                if (input.position != searchStart) {
                    seekPosition.position = searchStart
                    return Extractor.RESULT_SEEK
                }
                readSearchBuffer(input, (length - searchStart).toInt())
                if (pcrPid != C.INDEX_UNSET) {
                    lastPcrValue = packetStarts(searchStart).reversed()
                        .map { TsUtil.readPcrFromPacket(searchBuffer, it, pcrPid) }
                        .firstOrNull { it != C.TIME_UNSET } ?: C.TIME_UNSET
                }
                durationState = DURATION_DONE
                outputSeekMap(length)
                tsExtractor.seek(0, 0)
                seekPosition.position = 0
                return Extractor.RESULT_SEEK
            }
        }
        return Extractor.RESULT_CONTINUE
    }

    private fun outputSeekMap(length: Long) {
        if (firstPcrValue == C.TIME_UNSET || lastPcrValue == C.TIME_UNSET) {
            output.seekMap(SeekMap.Unseekable(C.TIME_UNSET))
            return
        }
        // The first PCR is adjusted first, so times count from the start of the recording.
        val firstPcrUs = pcrTimestampAdjuster.adjustTsTimestamp(firstPcrValue)
        val durationUs = pcrTimestampAdjuster.adjustTsTimestamp(lastPcrValue) - firstPcrUs
        if (durationUs <= 0) {
            output.seekMap(SeekMap.Unseekable(C.TIME_UNSET))
            return
        }
        seeker = M2TsBinarySearchSeeker(pcrTimestampAdjuster, durationUs, length, pcrPid, timestampSearchBytes)
            .also { output.seekMap(it.seekMap) }
    }

    private fun readSearchBuffer(input: ExtractorInput, size: Int) {
        searchBuffer.reset(size)
        input.readFully(searchBuffer.data, 0, size)
    }

    /**
     * Where the whole TS packets of the search buffer start (after each arrival time stamp), the
     * buffer being read from [bufferPosition] of the stream.
     */
    private fun packetStarts(bufferPosition: Long): List<Int> {
        val first = ((HEADER_SIZE - bufferPosition % PACKET_SIZE + PACKET_SIZE) % PACKET_SIZE).toInt()
        return (first..searchBuffer.limit() - TS_PACKET_SIZE step PACKET_SIZE)
            .filter { searchBuffer.data[it] == SYNC_BYTE }
    }

    /**
     * Takes the PID of the TS packet at [packet] as the PCR PID when the packet carries a PCR.
     */
    private fun findPcrPid(packet: Int): Boolean {
        val data = searchBuffer.data
        val pid = (data[packet + 1].toInt() and 0x1F shl 8) or (data[packet + 2].toInt() and 0xFF)
        return (TsUtil.readPcrFromPacket(searchBuffer, packet, pid) != C.TIME_UNSET).also { found ->
            if (found) pcrPid = pid
        }
    }

    /**
     * Reads the TS packets of the stream: skips the arrival time stamp at the start of each
     * 192-byte packet.
     */
    private class TsPacketReader(private val input: ExtractorInput) : DataReader {
        override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
            val offsetInPacket = (input.position % PACKET_SIZE).toInt()
            if (offsetInPacket < HEADER_SIZE && !input.skipFully(HEADER_SIZE - offsetInPacket, true)) {
                return C.RESULT_END_OF_INPUT
            }
            val bytesLeftInPacket = PACKET_SIZE - (input.position % PACKET_SIZE).toInt()
            return input.read(buffer, offset, min(length, bytesLeftInPacket))
        }
    }

    /**
     * Gives the teletext streams (private data with a teletext descriptor) to [factory] as the
     * teletext stream type, with one entry per subtitle page of the descriptor.
     */
    private class TeletextPayloadReaderFactory(
        private val factory: TsPayloadReader.Factory,
    ) : TsPayloadReader.Factory {

        override fun createInitialPayloadReaders(): SparseArray<TsPayloadReader> =
            factory.createInitialPayloadReaders()

        override fun createPayloadReader(streamType: Int, esInfo: TsPayloadReader.EsInfo): TsPayloadReader? {
            val teletextPages = if (streamType == STREAM_TYPE_PRIVATE_DATA) {
                readTeletextPages(esInfo.descriptorBytes)
            } else {
                emptyList()
            }
            return if (teletextPages.isEmpty()) {
                factory.createPayloadReader(streamType, esInfo)
            } else {
                factory.createPayloadReader(
                    STREAM_TYPE_TELETEXT,
                    TsPayloadReader.EsInfo(
                        STREAM_TYPE_TELETEXT,
                        esInfo.language,
                        esInfo.audioType,
                        teletextPages,
                        esInfo.descriptorBytes,
                    )
                )
            }
        }

        /**
         * The subtitle pages of the teletext descriptors: language, page type, and the magazine and
         * page numbers as initialization data.
         */
        private fun readTeletextPages(descriptors: ByteArray): List<TsPayloadReader.DvbSubtitleInfo> {
            val pages = mutableListOf<TsPayloadReader.DvbSubtitleInfo>()
            var position = 0
            while (position + 2 <= descriptors.size) {
                val tag = descriptors[position].toInt() and 0xFF
                val end = min(descriptors.size, position + 2 + (descriptors[position + 1].toInt() and 0xFF))
                if (tag == TELETEXT_DESCRIPTOR_TAG) {
                    var entry = position + 2
                    while (entry + TELETEXT_ENTRY_SIZE <= end) {
                        val type = descriptors[entry + 3].toInt() and 0xFF shr 3
                        if (type == TELETEXT_TYPE_SUBTITLE || type == TELETEXT_TYPE_SUBTITLE_HEARING_IMPAIRED) {
                            pages += TsPayloadReader.DvbSubtitleInfo(
                                String(descriptors, entry, 3, Charsets.ISO_8859_1).trim(),
                                type,
                                byteArrayOf(
                                    (descriptors[entry + 3].toInt() and 0x07).toByte(),
                                    descriptors[entry + 4],
                                ),
                            )
                        }
                        entry += TELETEXT_ENTRY_SIZE
                    }
                }
                position = end
            }
            return pages
        }
    }

    private companion object {
        const val PACKET_SIZE = 192
        const val HEADER_SIZE = 4
        const val TS_PACKET_SIZE = 188
        const val SYNC_BYTE: Byte = 0x47
        const val SNIFF_PACKET_COUNT = 5

        const val DURATION_READ_FIRST_PCR = 0
        const val DURATION_READ_LAST_PCR = 1
        const val DURATION_DONE = 2

        const val STREAM_TYPE_PRIVATE_DATA = 0x06
        /** The stream type under which the teletext reader is made (the teletext descriptor tag). */
        const val STREAM_TYPE_TELETEXT = 86
        const val TELETEXT_DESCRIPTOR_TAG = 0x56
        const val TELETEXT_ENTRY_SIZE = 5
        const val TELETEXT_TYPE_SUBTITLE = 0x02
        const val TELETEXT_TYPE_SUBTITLE_HEARING_IMPAIRED = 0x05
    }
}
