/*
 * Holds the wanted magazine and page plus the decode state, and turns teletext character bytes
 * into text. Each byte is bit-reversed and cut to seven bits. Thirteen positions and the 0x08-0x0f
 * range are looked up in the active national subset, other printable values pass through, and the
 * rest are dropped. The decoder must set ctx before calling decodeString, and it sets
 * activeNationalSet from each header's 3-bit field into PPI_NATIONAL_SUBSET.
 */
package downloadapp.presentation.ext.exoplayer.extractor.teletext

class TeletextParser(val wantedMagazine: Int, val wantedPage: Int) {
    /**
     * Holds the state kept between decode calls: the subset from the last header, the page that
     * header named, and 24 lines indexed by row, with row 0 the header.
     */
    class DecodeContext(
        var activeNationalSet: IntArray? = null,
        var page: Int = 0,
        val pageLines: Array<String?> = Array(24) { null }
    )
    /**
     * This stays null until TeletextDecoder creates a context; decodeString dereferences it with
     * !! and fails while it is null.
     */
    var ctx: DecodeContext? = null

    fun decodeString(bs: ByteArray): String {
        var s = StringBuilder()
        var i = 0
        dump(bs)
        while (i < bs.size) {
            val strByte = bs[i].toInt() and 0xff

            // The reversed byte's top bit is dropped, leaving a value from 0 to 0x7f.
            val reversed = reverse(strByte) and 0x7f
            val activeNationalSet = ctx!!.activeNationalSet
            // With no subset set, the thirteen national positions give null and append nothing
            // rather than their plain character.
            val nationalSetModified = when (reversed) {
                0x23 -> activeNationalSet?.get(0)
                0x24 -> activeNationalSet?.get(1)
                0x40 -> activeNationalSet?.get(2)
                0x5b -> activeNationalSet?.get(3)
                0x5c -> activeNationalSet?.get(4)
                0x5d -> activeNationalSet?.get(5)
                0x5e -> activeNationalSet?.get(6)
                0x5f -> activeNationalSet?.get(7)
                0x60 -> activeNationalSet?.get(8)
                0x7b -> activeNationalSet?.get(9)
                0x7c -> activeNationalSet?.get(10)
                0x7d -> activeNationalSet?.get(11)
                0x7e -> activeNationalSet?.get(12)
                0x0d -> {
                    // Example with reversed values 0x0d, 'A', 0x0b, 'B', 'C': the scan stops at j
                    // = 1, i becomes 3 and then 4, so only 'C' is appended. Without a 0x0b marker,
                    // i passes the end and the rest is dropped.
                    var j = i
                    while (j < bs.size - 1) {
                        val nextB = reverse(bs[j + 1].toInt() and 0xff) and 0x7f
                        if (nextB == 0x0b) {
                            break
                        }
                        j += 1
                    }
                    i = j + 2 // with the loop increment this skips the 0x0b marker and the byte after it
                    null
                }
                in (0x08..0x0f) -> activeNationalSet?.getOrNull(reversed + 0x0d - 8)
                in (0x20..0x7f) -> reversed // latin characters subset
                else -> null
            }

            // zero entries are written as blank spaces
            if (nationalSetModified == 0) s.append(' ')
            else nationalSetModified?.let { s.append(it.toChar()) }

            i += 1
        }

        return s.toString()
    }

    companion object {

        /**
         * The decoder picks a row by the header's 3-bit field (0 to 7). Within a row, entries 0 to
         * 12 replace 0x23, 0x24, 0x40, 0x5b to 0x60 and 0x7b to 0x7e, in that order.
         */
        @JvmField
        val PPI_NATIONAL_SUBSET = arrayOf(
                // ENGLISH
                intArrayOf(163, 36, 64, 171, 189, 187, 94, 35, 45, 188, 166, 190, 247),
                // FRENCH
                intArrayOf(233, 239, 224, 235, 234, 249, 238, 35, 232, 226, 244, 251, 231, 0, 235, 0, 239),
                // SWEDISH FINNISH HUNGARIAN
                intArrayOf(35, 164, 201, 196, 214, 197, 220, 95, 233, 228, 246, 229, 252),
                // CZECH SLOVAK
                intArrayOf(35, 367, 269, 357, 382, 253, 237, 345, 233, 225, 283, 250, 353),
                // GERMAN
                intArrayOf(35, 36, 167, 196, 214, 220, 94, 95, 176, 228, 246, 252, 223),
                // PORTUGUESE AND SPANISH
                intArrayOf(231, 36, 161, 225, 233, 237, 243, 250, 191, 252, 241, 232, 224),
                // ITALIAN
                intArrayOf(163, 36, 233, 176, 231, 187, 94, 35, 249, 224, 242, 232, 236),
                // RUMANIAN
                intArrayOf(35, 164, 354, 194, 350, 258, 206, 305, 355, 226, 351, 259, 238),
                // LETTISH LITHUANIAN
                intArrayOf(35, 36, 352, 279, 281, 381, 269, 363, 353, 261, 371, 382, 303),
                // POLISH
                intArrayOf(35, 324, 261, 90, 346, 321, 263, 243, 281, 380, 347, 322, 378),
                // SERBIAN, CROATIAN AND SLOVENIAN
                intArrayOf(35, 203, 268, 262, 381, 272, 352, 235, 269, 263, 382, 273, 353),
                // ESTONIAN
                intArrayOf(35, 245, 352, 196, 214, 382, 220, 213, 353, 228, 246, 382, 252),
                // TURKISH
                intArrayOf(84, 287, 304, 350, 214, 199, 220, 286, 305, 351, 246, 231, 252)
        )

        // Hamming 8/4 decoding, -1 for an invalid byte
        fun hamming_8_4(b: Byte): Int {
            // No correction is attempted: only these 16 codes decode, and any other byte, even one
            // bit off a code, yields -1.
            return when (b.toInt() and 0xff) {
                0xa8 -> 0x0
                0x0b -> 0x1
                0x26 -> 0x2
                0x85 -> 0x3
                0x92 -> 0x4
                0x31 -> 0x5
                0x1c -> 0x6
                0xbf -> 0x7
                0x40 -> 0x8
                0xe3 -> 0x9
                0xce -> 0xa
                0x6d -> 0xb
                0x7a -> 0xc
                0xd9 -> 0xd
                0xf4 -> 0xe
                0x57 -> 0xf
                else -> -1
            }
        }
    }
}
