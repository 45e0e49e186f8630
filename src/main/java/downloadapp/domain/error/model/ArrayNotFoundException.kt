/*
 * Wraps a caught exception as its cause under a distinct error type.
 */
package downloadapp.domain.error.model

class ArrayNotFoundException(e: Exception) : Exception(e)
