/*
 * Distinct error type keeping the triggering exception as its cause.
 */
package downloadapp.domain.error.model

class TooManyDownloadsException(e: Exception) : Exception(e)
