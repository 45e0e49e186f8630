/*
 * Distinct error type whose only content is the wrapped cause exception.
 */
package downloadapp.domain.error.model

class ArrayStartException(e: Exception) : Exception(e)
