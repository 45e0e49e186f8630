/*
 * Declares parsing of raw JSON bytes into an untyped, possibly null value.
 */
package common.domain.common.repository

interface JsonRepository {
    fun parseJson(json: ByteArray): Any?
}
