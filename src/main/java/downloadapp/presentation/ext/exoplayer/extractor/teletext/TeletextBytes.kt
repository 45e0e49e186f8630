/*
 * Byte helpers for the teletext code: reverse mirrors the low eight bits of a value, so 0x01
 * becomes 0x80 and 0x10 becomes 0x08. It is applied to every decoded address, header nibble and
 * character byte.
 */
package downloadapp.presentation.ext.exoplayer.extractor.teletext

fun hex(b: Byte) {
    // Masking with 0xff keeps a negative byte to two hex digits, so -1 gives ff.
    Integer.toHexString(b.toInt() and 0xff)
}

fun dump(bs: ByteArray) {
    for (b in bs) {
        hex(b)
    }
}

// reverses the bit order of the lowest byte
fun reverse(value: Int): Int =
    (((value shl 1)  and 0xAA) or ((value shr 1) and 0x55))
        .let { ((it shl 2)  and 0xCC) or ((it shr 2) and 0x33) }
        .let { ((it shl 4)  and 0xF0) or ((it shr 4) and 0x0F) }
