/*
 * Runs a Montgomery ladder over a clamped 32-byte scalar from the point 9, then divides out the
 * projective coordinate and writes the result as 32 little-endian bytes. Field elements are 16
 * limbs of 16 bits, least significant first.
 */
package downloadapp.domain.vpn.usecase

/**
 * Curve25519 arithmetic used to derive a WireGuard public key from a private key.
 */
object WireguardKeyHelper {
    private fun cswap(swap: Long, p: LongArray, q: LongArray) {
        var t: Long = 0
        // When swap is 1, c is all ones and every limb of p and q is exchanged; when swap is 0, c
        // is zero and both stay unchanged, with no branch on the bit.
        val c = (swap - 1).inv()
        for (i in 0..15) {
            t = c and (p[i] xor q[i])
            p[i] = p[i] xor t
            q[i] = q[i] xor t
        }
    }

    private fun add(out: LongArray, a: LongArray, b: LongArray) {
        for (i in 0..15) {
            out[i] = a[i] + b[i]
        }
    }

    private fun subtract(out: LongArray, a: LongArray, b: LongArray) {
        for (i in 0..15) {
            out[i] = a[i] - b[i]
        }
    }

    private fun multmod(out: LongArray, a: LongArray, b: LongArray) {
        val t = LongArray(31)
        for (i in 0..15) {
            for (j in 0..15) {
                t[i + j] += a[i] * b[j]
            }
        }
        // Product limbs 16 to 30 are folded into limbs 0 to 14 with a factor of 38; two carry
        // passes then bring the limbs back near 16 bits.
        for (i in 0 until 15) {
            t[i] += 38 * t[i + 16]
        }
        for (i in 0..15) {
            out[i] = t[i]
        }
        carry(out)
        carry(out)
    }

    private fun carry(o: LongArray) {
        for (i in 0..15) {
            // Math.floor keeps negative limbs right: a limb of -1 carries -1 into the next limb
            // and keeps 65535; the carry out of limb 15 wraps into limb 0 times 38.
            o[(i + 1) % 16] += (if (i < 15) 1 else 38) * Math.floor(o[i] / 65536.0).toLong()
            o[i] = o[i] and 65535
        }
    }

    private fun gf(vararg init: Int): LongArray {
        val r = LongArray(16)
        for (i in 0..15) {
            r[i] = if (i < init.size) init[i].toLong() else 0
        }
        return r
    }

    /**
     * Only the first 32 bytes of secretKey are read, so a shorter array throws; the copy n is
     * clamped and then reused as the returned key, leaving secretKey unchanged.
     */
    fun generatePublicKey(secretKey: ByteArray): ByteArray {

        val n = ByteArray(32)
        for (i in 0..31) {
            n[i] = secretKey[i]
        }
        val x = gf(0x1)
        val z = gf(0x9)
        val a = gf()
        val b = gf(0x1)
        val c = gf()
        val d = gf()
        val _121665 = gf(0xdb41, 0x1)
        val _9 = gf(0x9)
        var swap: Long
        // Clears bit 255 and sets bit 254, then clears the three low bits.
        n[31] = (n[31].toInt() and 127 or 64).toByte()
        n[0] = (n[0].toInt() and 7.inv()).toByte()
        for (i in 254 downTo 0) {
            // Bit i of the little-endian scalar: for i = 254 this reads bit 6 of byte 31, which
            // the clamping has set.
            swap = (n[i ushr 3].toInt() ushr (i and 7) and 1).toLong()
            cswap(swap, x, z)
            cswap(swap, a, b)
            add(c, x, a)
            subtract(x, x, a)
            add(a, z, b)
            subtract(z, z, b)
            multmod(b, c, c)
            multmod(d, x, x)
            multmod(x, a, x)
            multmod(a, z, c)
            add(c, x, a)
            subtract(x, x, a)
            multmod(z, x, x)
            subtract(a, b, d)
            multmod(x, a, _121665)
            add(x, x, b)
            multmod(a, a, x)
            multmod(x, b, d)
            multmod(b, z, _9)
            multmod(z, c, c)
            cswap(swap, x, z)
            cswap(swap, a, b)
        }
        // a holds the ladder's projective denominator; it is inverted below and multiplied into x.
        val z2 = gf()
        for (i in 0..15) {
            z2[i] = a[i]
        }
        // Modular inversion by exponentiation
        for (i in 253 downTo 0) {
            multmod(z2, z2, z2)
            if (i != 2 && i != 4) multmod(z2, z2, a)
        }
        for (i in 0..15) {
            a[i] = z2[i]
        }
        multmod(x, x, a)
        val o = gf()
        val m = gf()
        for (i in 0..15) {
            m[i] = x[i]
        }
        carry(m)
        carry(m)
        carry(m)
        // Each pass subtracts a fixed limb constant, propagating borrows; a borrow out of limb 15
        // keeps m, otherwise cswap(1) copies the difference into m.
        for (j in 0..1) {
            o[0] = m[0] - 65517
            for (i in 1..14) {
                o[i] = m[i] - 65535 - (o[i - 1] shr 16 and 1)
                o[i - 1] = o[i - 1] and 0xffff
            }
            o[15] = m[15] - 32767 - (o[14] shr 16 and 1)
            swap = (o[15] shr 16 and 1)
            o[14] = o[14] and 0xffff
            cswap(1 - swap, m, o)
        }
        // Each limb becomes two bytes, low byte first.
        for (i in 0..15) {
            val v = m[i]
            n[2 * i] = (v and 0xff).toByte()
            n[(2 * i) + 1] = (v shr 8).toByte()
        }
        return n
    }
}
