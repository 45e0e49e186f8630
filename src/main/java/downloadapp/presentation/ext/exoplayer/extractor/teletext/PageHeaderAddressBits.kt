/*
 * Formats one Hamming 8/4 coded byte as bits: the decoded nibble's low byte is bit-reversed and
 * shifted right by four, so nibble 0x1 becomes 0x80, then 0x8, printed "1000".
 */
package downloadapp.presentation.ext.exoplayer.extractor.teletext

import downloadapp.presentation.ext.exoplayer.extractor.teletext.TeletextParser.Companion.hamming_8_4

object PageHeaderAddressBits
    : (Number) -> String {
        override fun invoke(value: Number): String {
            return Integer.toBinaryString(
                reverse(
                    hamming_8_4(value.toByte())
                ) shr 4)
        }
}
