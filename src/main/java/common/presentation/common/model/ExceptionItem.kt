/*
 * Pairs a thrown error with its ExceptionType.
 */
package common.presentation.common.model

data class ExceptionItem(val type: ExceptionType, val exception: Throwable) {

    /**
     * Null when the throwable has neither message.
     */
    fun getMessage(): String? = exception.localizedMessage ?: exception.message
}
