package fr.evlevel.android.fbxosapi.utils

import okhttp3.logging.HttpLoggingInterceptor

/**
 * Logger of the library. It is also the HTTP logger of the clients, which hand each line to [log].
 */
interface FbxLogger : HttpLoggingInterceptor.Logger {
    fun v(tag: String?, text: String)
    fun d(tag: String?, text: String)
    fun debugLog(tag: String?, text: String)
    fun i(tag: String?, text: String?)
    fun w(tag: String?, text: String)
    fun e(tag: String?, text: String?, throwable: Throwable?)

    /**
     * A non-fatal error: logged as an error and reported with its throwable.
     */
    fun nfe(tag: String?, message: String, t: Throwable)
}
