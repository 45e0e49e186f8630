/*
 * Seeks within an M2TS byte stream by binary search on PCR timestamps from one PID.
 * BinarySearchSeeker runs the search loop, narrowing a byte range between 0 and the input length.
 * At each probe it calls TsPcrSeeker, which peeks a bounded window at the current input position,
 * walks the 192-byte packets in it and reports whether the PCRs found there lie before, at or
 * after the target. The timestamp adjuster converts raw PCR values to microseconds, and the shared
 * packet buffer is emptied in onSeekFinished once a seek completes.
 */
package downloadapp.presentation.ext.exoplayer.extractor.m2ts

import android.annotation.SuppressLint
import androidx.media3.common.C
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.TimestampAdjuster
import androidx.media3.common.util.Util
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.ExtractorInput
import androidx.media3.extractor.ts.TsExtractor
import androidx.media3.extractor.ts.TsUtil
import kotlin.math.min

/**
 * Search bounds: time runs from 0 to durationUs + 1 and bytes from 0 to inputLength, with one
 * packet (192 bytes) per approximate frame and a minimum search range of five packets (960 bytes),
 * below which narrowing stops.
 */
@SuppressLint("UnsafeOptInUsageError")
internal class M2TsBinarySearchSeeker(
    pcrTimestampAdjuster: TimestampAdjuster,
    durationUs: Long,
    inputLength: Long,
    pcrPid: Int,
    timestampSearchBytes: Int
) :
    BinarySearchSeeker(
        DefaultSeekTimestampConverter(),
        TsPcrSeeker(pcrPid, pcrTimestampAdjuster, timestampSearchBytes),
        durationUs, 0, durationUs + 1, 0, inputLength,
        TS_PACKET_SIZE.toLong(),
        TS_PACKET_SIZE * 5
    ) {

    /**
     * Used to seek to an arbitrary timestamp in an M2TS stream by analysing PCR (Program Clock
     * Reference) values.
     */
    private class TsPcrSeeker(
        private val pcrPid: Int,
        private val pcrTimestampAdjuster: TimestampAdjuster,
        private val timestampSearchBytes: Int
    ) : TimestampSeeker {

        /**
         * Reused across probes; reset(size) replaces the backing array only when a window is
         * larger than the current one.
         */
        private val packetBuffer = ParsableByteArray()

        override fun onSeekFinished() {
            packetBuffer.reset(Util.EMPTY_BYTE_ARRAY)
        }

        override fun searchForTimestamp(
            input: ExtractorInput,
            targetTimestamp: Long
        ): TimestampSearchResult {
            val startPosition = input.position
            // The window is capped by the bytes left: for example, 112800 requested with 40000
            // remaining peeks 40000. Peeking leaves the read position where it was.
            val bytesToSearch = min(timestampSearchBytes.toLong(), input.length - startPosition)
                .toInt()
            packetBuffer.reset(bytesToSearch)
            input.peekFully(packetBuffer.data, 0, bytesToSearch)
            return searchForPcrValueInBuffer(
                packetBuffer,
                targetTimestamp,
                startPosition
            )
        }

        /**
         * Positions inside the buffer are relative to its start, and bufferStartOffset turns them
         * into absolute input positions in every result.
         */
        private fun searchForPcrValueInBuffer(
            packetBuffer: ParsableByteArray, targetPcrTimeUs: Long, bufferStartOffset: Long
        ): TimestampSearchResult {
            var lastReadPcrValue = C.TIME_UNSET
            var lastPcrValuePosition = C.INDEX_UNSET.toLong()
            var lastReadPacketPosition = C.INDEX_UNSET.toLong()
            while (packetBuffer.bytesLeft() >= TS_PACKET_SIZE) {
                // Resyncs on the next sync byte rather than assuming packets start at multiples of
                // 192; if none is found, the limit is returned and the check below ends the loop.
                val startOfPacketPosition = findNextSyncByte(
                    packetBuffer.data,
                    packetBuffer.position, packetBuffer.limit()
                )
                val endOfPacketPosition = startOfPacketPosition + TS_PACKET_SIZE
                if (endOfPacketPosition > packetBuffer.limit()) {
                    break
                }
                // Returns C.TIME_UNSET for packets that are not on pcrPid or carry no PCR, and
                // those packets are skipped.
                val pcrValue = TsUtil.readPcrFromPacket(
                    packetBuffer,
                    startOfPacketPosition,
                    pcrPid
                )
                if (pcrValue != C.TIME_UNSET) {
                    val pcrTimeUs = pcrTimestampAdjuster.adjustTsTimestamp(pcrValue)
                    // Example with a 5,000,000 µs target: a first PCR of 5,200,000 overshoots with
                    // nothing earlier, so the target lies before this window; if 4,800,000 was
                    // read earlier, the seek lands on that earlier packet.
                    if (pcrTimeUs > targetPcrTimeUs) {
                        if (lastReadPcrValue == C.TIME_UNSET) {
                            return TimestampSearchResult.overestimatedResult(pcrTimeUs, bufferStartOffset)
                        }

                        return TimestampSearchResult.targetFoundResult(bufferStartOffset + lastPcrValuePosition)
                    } else if (pcrTimeUs + PCR_US_POINT_TOLERANCE > targetPcrTimeUs) {
                        return TimestampSearchResult.targetFoundResult(
                            bufferStartOffset + startOfPacketPosition
                        )
                    }
                    lastReadPcrValue = pcrTimeUs
                    lastPcrValuePosition = startOfPacketPosition.toLong()
                }
                packetBuffer.setPosition(endOfPacketPosition)
                lastReadPacketPosition = endOfPacketPosition.toLong()
            }
            // All PCRs found were more than the tolerance below the target, so the search
            // continues after the last full packet scanned; a window without any PCR reports no
            // timestamp.
            return if (lastReadPcrValue != C.TIME_UNSET) {
                TimestampSearchResult.underestimatedResult(
                    lastReadPcrValue,
                    bufferStartOffset + lastReadPacketPosition
                )
            } else TimestampSearchResult.NO_TIMESTAMP_IN_RANGE_RESULT
        }

        private fun findNextSyncByte(data: ByteArray, startPosition: Int, limitPosition: Int): Int {
            for (i in startPosition until limitPosition) {
                // Kotlin bytes are signed, but the sync value is below 128, so comparing after
                // toInt() still matches it.
                if (data[i].toInt() == TsExtractor.TS_SYNC_BYTE) { // If this is a valid TS sync byte.
                    return i
                }
            }
            return limitPosition
        }
    }

    /**
     * TS_PACKET_SIZE is used both to step through packets and to size the search bounds given to
     * BinarySearchSeeker.
     */
    companion object {
        /**
         * Size in bytes of one M2TS packet.
         */
        private const val TS_PACKET_SIZE = 192

        /**
         * For any two points in an MPEG-TS stream, if the PCR timestamp difference is less than this
         * value, then those two points are considered to allow a "precise" seek. The seek process then
         * ends immediately.
         */
        private const val PCR_US_POINT_TOLERANCE = 100_000L
    }

}
