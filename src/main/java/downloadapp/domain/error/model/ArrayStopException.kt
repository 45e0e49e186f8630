/*
 * Error type that wraps the exception which triggered it as its cause.
 */
package downloadapp.domain.error.model

class ArrayStopException(e: Exception) : Exception(e)
