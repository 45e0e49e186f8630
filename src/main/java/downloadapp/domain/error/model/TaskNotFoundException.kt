/*
 * Error type wrapping a caught exception as its cause.
 */
package downloadapp.domain.error.model

class TaskNotFoundException(e: Exception) : Exception(e)
