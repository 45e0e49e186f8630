/*
 * Coroutine exception handler bound to one status LiveData of a RequestStatusViewModel. It maps
 * the exception the same way as the model's own handlers and consults the model's custom mapper
 * only for UNKNOWN. An optional customAction can then claim the error before any ERROR status is
 * published.
 */
package common.presentation.common.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData

import common.presentation.common.mapper.ExceptionToCommonType
import common.presentation.common.model.CommonExceptionType
import common.presentation.common.model.ExceptionItem
import common.presentation.common.model.RequestStatus

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class RequestStatusViewModelErrorHandler(
    val model: RequestStatusViewModel,
    private val customAction: ((ExceptionItem) -> Boolean)? = null,
    private val status: MutableLiveData<RequestStatus>
) : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e("Error", "An error occurred", exception)
        val type = when (val exceptionType = ExceptionToCommonType.invoke(exception)) {
            CommonExceptionType.UNKNOWN -> model.customErrorTypeMapper
                ?.let { ExceptionItem(it(exception), exception) }
                ?: ExceptionItem(exceptionType, exception)
            else -> ExceptionItem(exceptionType, exception)
        }
        // If customAction returns true, the error counts as handled and the status resets to IDLE;
        // if it returns false or there is no action, ERROR is published with the mapped item.
        if (customAction?.invoke(type) == true) {
            status.value = RequestStatus.IDLE
        } else {
            status.value = RequestStatus.ERROR(type)
        }
    }
}
