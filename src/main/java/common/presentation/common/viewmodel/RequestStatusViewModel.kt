/*
 * Base ViewModel that tracks a request status and a polling status as LiveData, both starting at
 * IDLE. Its coroutine exception handlers map a throwable to an ExceptionItem and use the optional
 * custom mapper only when the common mapping gives UNKNOWN. errorHandler publishes the error
 * through onError to the request status, and silentErrorHandler writes it to the polling status.
 * The status helpers take any MutableLiveData and default to the request status, and
 * errorHandler(...) builds a handler bound to a chosen status.
 */
package common.presentation.common.viewmodel

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import common.presentation.common.mapper.CustomExceptionTypeMapper
import common.presentation.common.mapper.ExceptionToCommonType
import common.presentation.common.model.CommonExceptionType
import common.presentation.common.model.ExceptionItem
import common.presentation.common.model.RequestStatus

import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel

import kotlinx.coroutines.CoroutineExceptionHandler

abstract class RequestStatusViewModel(
    internal val customErrorTypeMapper: CustomExceptionTypeMapper? = null,
) : ViewModel(), ArgumentViewModel {

    val errorHandler = CoroutineExceptionHandler { _, error ->
        Log.e("Error", "An error occurred ${error.message}", error)
        // An error mapped to UNKNOWN gets the custom mapper's type when a mapper exists and stays
        // UNKNOWN otherwise.
        val type = when (val exceptionType = ExceptionToCommonType.invoke(error)) {
            CommonExceptionType.UNKNOWN -> customErrorTypeMapper
                ?.let { ExceptionItem(it(error), error) }
                ?: ExceptionItem(exceptionType, error)
            else -> ExceptionItem(exceptionType, error)
        }
        onError(type)
    }

    val silentErrorHandler = CoroutineExceptionHandler { _, error ->
        Log.e("Error", "Silent error: ${error.message}", error)
        val type = when (val exceptionType = ExceptionToCommonType.invoke(error)) {
            CommonExceptionType.UNKNOWN -> customErrorTypeMapper
                ?.let { ExceptionItem(it(error), error) }
                ?: ExceptionItem(exceptionType, error)
            else -> ExceptionItem(exceptionType, error)
        }
        // This handler writes the polling status directly instead of calling onError, so overrides
        // of onError never see these errors; setting value needs the main thread.
        _pollingStatus.value = RequestStatus.ERROR(type)
    }

    private val _requestStatus = MutableLiveData<RequestStatus>()
    val requestStatus: LiveData<RequestStatus> = _requestStatus

    val _pollingStatus = MutableLiveData<RequestStatus>()
    private val pollingStatus: LiveData<RequestStatus> = _pollingStatus

    init {
        _requestStatus.value = RequestStatus.IDLE
        _pollingStatus.value = RequestStatus.IDLE
    }

    /**
     * IDLE also counts as loaded, so a status that was never started reads as loaded.
     */
    fun isLoaded(status: MutableLiveData<RequestStatus> = _requestStatus) =
        status.value == RequestStatus.DONE || status.value == RequestStatus.IDLE

    fun setDone(status: MutableLiveData<RequestStatus> = _requestStatus) {
        // The status is left alone when it already equals DONE or RequestStatus.ERROR, so
        // observers are not notified again.
        if (status.value == RequestStatus.ERROR || status.value == RequestStatus.DONE) return
        status.value = RequestStatus.DONE
    }

    fun setIdle(status: MutableLiveData<RequestStatus> = _requestStatus) {
        if (status.value == RequestStatus.IDLE) return
        status.value = RequestStatus.IDLE
    }

    fun setLoading(status: MutableLiveData<RequestStatus> = _requestStatus) {
        status.value = RequestStatus.LOADING
    }

    fun errorHandler(
        status: MutableLiveData<RequestStatus> = _requestStatus,
        customAction: ((ExceptionItem) -> Boolean)? = null
    ) = RequestStatusViewModelErrorHandler(this, customAction, status)

    /**
     * Subclasses can override this to react to errors from errorHandler; the default publishes
     * ERROR on the request status.
     */
    open fun onError(error: ExceptionItem) {
        _requestStatus.value = RequestStatus.ERROR(error)
    }
}
