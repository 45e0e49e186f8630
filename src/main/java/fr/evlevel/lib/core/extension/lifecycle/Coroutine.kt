/*
 * Coroutine helpers: a polling loop that emits into a flow collector at a fixed interval, a retry
 * policy that restarts a flow after network exceptions, and an async launcher that logs
 * exceptions. The three functions are independent and share no state.
 */
package fr.evlevel.lib.core.extension.lifecycle

import android.util.Log

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.retryWhen

/**
 * Emits the result of [function] every [intervalMs] forever; on failure emits the result of
 * [onError] when given.
 */
suspend fun <T> FlowCollector<T>.periodicEmit(
    intervalMs: Long,
    delayFirst: Boolean = false,
    onError: (suspend (Exception) -> T)? = null,
    function: suspend () -> T,
) {
    // With delayFirst, the first value arrives only after one full interval, for example 5000 ms
    // in.
    if (delayFirst) {
        delay(intervalMs)
    }

    while (true) {
        try {
            // A failure thrown by emit is caught here too, except cancellation, and the loop goes on.
            emit(function())
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the collector ends the loop rather than being logged and
            // skipped.
            throw e
        } catch (e: Exception) {
            Log.w(this.javaClass.simpleName, e.message.toString())
            onError?.let {
                val error = onError(e)
                emit(error)
            }
        }
        // The wait runs after both success and failure, so the spacing stays intervalMs.
        delay(intervalMs)
    }
}

fun <T> Flow<T>.retryWhenNetworkFail(action: ((Throwable, Long) -> Unit)?): Flow<T> {
    return retryWhen { cause, attempt ->
        if (cause is ConnectException || cause is IOException || cause is SocketTimeoutException) {
            action?.invoke(cause, attempt)
            // Each retry waits 3000 ms; attempt counts up from 0 for the action.
            delay(3000)
            true
        } else {
            // Any other cause stops retrying and the exception goes downstream.
            false
        }
    }
}

/**
 * If block throws, the Deferred completes with the Int returned by Log.e instead of failing, hence
 * the Any? result type.
 */
fun <T> CoroutineScope.safeAsync(start: CoroutineStart = CoroutineStart.DEFAULT, block: suspend CoroutineScope.() -> T): Deferred<Any?> {
    return async(start = start) {
        try {
            block()
        } catch (e: Exception) {
            Log.e(
                    CoroutineScope::class.java.simpleName,
                    "Error getting configuration",
                    e
            )
        }
    }
}
