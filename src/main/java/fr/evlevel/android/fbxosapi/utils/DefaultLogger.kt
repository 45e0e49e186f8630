package fr.evlevel.android.fbxosapi.utils

import android.util.Log

/**
 * Default FbxLogger implementation using android logcat as output
 */
class DefaultLogger : FbxLogger {

    /**
     * Only warnings and errors reach logcat; log, d, debugLog, v and i are discarded.
     */
    override fun log(message: String) {
    }

    override fun nfe(tag: String?, text: String, error: Throwable) {
        Log.e(tag, text, error)
    }

    override fun w(tag: String?, text: String) {
        Log.w(tag, text)
    }

    override fun d(tag: String?, text: String) {
    }

    override fun debugLog(tag: String?, text: String) {
    }

    override fun v(tag: String?, text: String) {
    }

    override fun i(tag: String?, text: String?) {
    }
    override fun e(tag: String?, message: String?, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }
}
