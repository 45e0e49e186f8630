/*
 * Decodes one teletext sample into the current page text for SimpleSubtitleDecoder. The parser
 * keeps a DecodeContext across calls, so lines from earlier samples stay until a reset, an erase
 * flag or a new value for the same row replaces them. A sample is a run of units, each an id byte,
 * a length byte and a body. Units with id 0x03 carry a packet whose Hamming-coded address gives a
 * magazine and row. Row 0 headers set the page and national subset. Rows 1 to 23 are stored only
 * while that page is the wanted one.
 */
package downloadapp.presentation.ext.exoplayer.extractor.teletext

import androidx.media3.extractor.text.SimpleSubtitleDecoder
import androidx.media3.extractor.text.Subtitle
import downloadapp.presentation.ext.exoplayer.extractor.teletext.TeletextParser.Companion.PPI_NATIONAL_SUBSET
import downloadapp.presentation.ext.exoplayer.extractor.teletext.TeletextParser.Companion.hamming_8_4

class TeletextDecoder(initializationData: List<ByteArray>) :
    SimpleSubtitleDecoder("TeletextDecoder") {
    val parser : TeletextParser

    /**
     * The first entry must hold at least two bytes, magazine then page, both read unsigned; an
     * empty list makes first() throw.
     */
    init {
        // the first initialization entry holds the wanted magazine and page number
        val magazinePageNumber = initializationData.first()
        parser = TeletextParser(
            wantedMagazine = magazinePageNumber[0].toInt() and 0xff,
            wantedPage     = magazinePageNumber[1].toInt() and 0xff)
    }

    public override fun decode(
        data: ByteArray,
        size: Int,
        reset: Boolean
    ): Subtitle {
        // A fresh context drops the stored lines, page and national subset, so after a reset no
        // rows of the old page remain.
        if (reset || parser.ctx == null) {
            parser.ctx = TeletextParser.DecodeContext()
        }

        dump(data)
        hex(data[0])

        // walk the data units; only units with id 0x03 are decoded
        var p = 1 // skip first byte
        // Both the id byte and the length byte must be in range, so a single trailing byte ends
        // the walk.
        while (p + 1 < size) {
            hex(data[p])
            val unitLength = data[p+1].toInt() and 0xff
            p += 2
            // A unit whose stated length runs past size ends the walk; units decoded before it are
            // kept.
            if (p + unitLength > size) {
                break
            }
            when (data[p-2].toInt()) {
                0x03 -> {
                    val unitBytes = data.sliceArray(p until p + unitLength)
                    dump(unitBytes)
                    // If either address byte is not a valid code the result is negative: -1 shl 4
                    // stays negative, and or with -1 gives -1.
                    val decodedPacketAddress = if (unitBytes.size < 4) -1 else
                        (hamming_8_4(unitBytes[2]) shl 4) or hamming_8_4(unitBytes[3])
                    if (decodedPacketAddress < 0) {
                        hex(decodedPacketAddress.toByte())
                    } else {
                        // For example, address nibbles 0x1 and 0x0 give 0x10, which reverses to
                        // 0x08, so magazine 0 and row 1.
                        val reversed = reverse(decodedPacketAddress) and 0xff
                        val magazine = reversed and 0x7
                        val row = reversed shr 3
                        if (magazine == parser.wantedMagazine) {
                            val packet = unitBytes.sliceArray(2 until unitBytes.size)
                            // The header text is the last 32 bytes of the packet, so 32 are
                            // required here; rows below need 40.
                            if (row == 0 && packet.size >= 32) {
                                dump(packet)
                                val info1_1 = packet.slice(5 until 5+6).joinToString(":", transform = PageHeaderControlBits)
                                var info1 = 0
                                // Six nibbles from packet[4] to packet[9] are packed so that
                                // packet[4] fills bits 0-3 and packet[9] fills bits 20-23. Erase
                                // is bit 7, header update bit 15, news flash bit 16 and the
                                // national subset bits 21-23.
                                for (i in 0 until 6) {
                                    val hammingByte = hamming_8_4(packet[4 + i])
                                    val info1Nibble = (reverse(hammingByte) shr 4) and 0xf
                                    info1 = info1 or (info1Nibble shl (4 * i))
                                }

                                Integer.toBinaryString(info1)
                                val erasePage = (info1 and 0x80) > 0
                                val headerUpdate = (info1 and (1 shl 15)) != 0
                                val newsFlash = (info1 and (1 shl 16)) != 0

                                val info2_1 = packet.slice(0 until 4).joinToString(":", transform = PageHeaderAddressBits)
                                // The high nibble comes from packet[3] and the low nibble from
                                // packet[2]: decoded 0x4 and 0x8 reverse to 0x20 and 0x10, giving
                                // page 0x21.
                                val pageRequested = (
                                (reverse(hamming_8_4(packet[3])) and 0xf0) or
                                ((reverse(hamming_8_4(packet[2])) shr 4) and 0x0f))
                                hex(pageRequested.toByte())
                                hex(parser.wantedPage.toByte())
                                // The page is recorded for every header of the wanted magazine, so
                                // rows after a header for another page are ignored until the
                                // wanted page comes back.
                                parser.ctx!!.page = pageRequested
                                val headerString = parser.decodeString(packet.sliceArray(packet.size - 32 until packet.size))
                                // This is a 3-bit field, so it selects one of the first eight
                                // subsets.
                                val activeNationalSet = (info1 shr 21) and 0x7
                                parser.ctx!!.activeNationalSet = PPI_NATIONAL_SUBSET[activeNationalSet]
                                // Lines change here only when the update flag is set and the page
                                // matches. Erase clears all 24 rows, and a news flash header
                                // leaves row 0 as it was.
                                if (headerUpdate) {
                                    val allowedPages = arrayOf(-1, pageRequested)
                                    if (parser.wantedPage in allowedPages) {
                                        if (erasePage) {
                                            for (i in 0 until 24) {
                                                parser.ctx!!.pageLines[i] = null
                                            }
                                        }
                                        if (!newsFlash) {
                                            parser.ctx!!.pageLines[0] = headerString
                                        }
                                    } else {
                                        hex(pageRequested.toByte())
                                        hex(parser.wantedPage.toByte())
                                    }
                                }
                            } else if (row in 1 until 24 && packet.size >= 40) {
                                dump(packet)
                                // Rows count only while the last header seen named the wanted
                                // page.
                                val currentPage = parser.ctx!!.page
                                if (parser.wantedPage != currentPage) {
                                    hex(currentPage.toByte())
                                    hex(parser.wantedPage.toByte())
                                } else {
                                    // The row text is the last 40 bytes, trimmed, and is stored at
                                    // its own row index.
                                    val decoded = parser.decodeString(packet.sliceArray(packet.size - 40 until packet.size)).trim()
                                    if (parser.ctx!!.pageLines[row] != decoded) {
                                        parser.ctx!!.pageLines[row] = decoded
                                    }
                                }
                            }
                        }
                    }
                }
                else -> {
                    /* skip unit */
                }
            }
            // The walk advances past the body for every unit, decoded or skipped, so the next id
            // byte is read right after it.
            p += unitLength
        }

        // TeletextSubtitle builds its cues when constructed, so later changes to the shared array
        // do not alter a subtitle already returned.
        return TeletextSubtitle(
            strings = parser.ctx!!.pageLines
        )
    }
}
