/*
 * Typed error that carries an underlying exception as its cause.
 */
package downloadapp.domain.error.model

class AirMediaException(e: Exception) : Exception(e)
