package fr.evlevel.android.fbxosapi.core.call

/**
 * Receives the outcome of an enqueued call, on the main thread.
 */
interface FbxCallback<T> {
    fun onSuccess(result: T)
    fun onFailure(e: Exception)
}
