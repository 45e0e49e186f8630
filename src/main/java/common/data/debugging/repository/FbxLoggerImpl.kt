/*
 * Implements FbxLogger by sending every message to a RemoteLogRepository after masking host names
 * that end in .fbxos.fr or .ibxos.fr, and by echoing the unmasked text to Logcat. Verbose, debug
 * and info output reach Logcat only when the flags allow it, while warnings and errors always do.
 * nfe also forwards its throwable to the remote repository, and log cuts long messages into chunks
 * that each pass through debugLog.
 */
package common.data.debugging.repository

import android.util.Log

import common.domain.debugging.repository.RemoteLogRepository

import fr.evlevel.android.fbxosapi.utils.FbxLogger

import java.util.regex.Pattern

import kotlin.math.min

class FbxLoggerImpl(
    private val remoteLogRepository: RemoteLogRepository,
) : FbxLogger {
    /**
     * Both flags are false, so Logcat gets only warnings and errors; remote logging does not
     * depend on either flag.
     */
    val isDebug: Boolean = false
    val isFullLogs: Boolean = false

    override fun v(tag: String?, text: String) {
        val sanitizedText = sanitize(text)
        remoteLogRepository.sendLog(tag, sanitizedText)
        if (isDebug)
            Log.v(tag, text)
    }

    override fun d(tag: String?, text: String) {
        debugLog(tag, text)
    }

    override fun debugLog(tag: String?, text: String) {
        val sanitizedText = sanitize(text)
        remoteLogRepository.sendLog(tag, sanitizedText)
        if (isDebug || isFullLogs)
            Log.d(tag, text)
    }

    override fun i(tag: String?, text: String?) {
        // A null text makes the matcher throw inside sanitize, so the remote log receives an empty
        // string and a warning is written to Logcat.
        val sanitizedText = sanitize(text)
        remoteLogRepository.sendLog(tag, sanitizedText)
       if (isDebug || isFullLogs)
            Log.i(tag, text.orEmpty())
    }

    override fun w(tag: String?, text: String) {
        val sanitizedText = sanitize(text)
        remoteLogRepository.sendLog(tag, sanitizedText)
        Log.w(tag, text, null)
    }
    override fun e(tag: String?, text: String?, throwable: Throwable?) {
        val sanitizedText = sanitize(text)
        remoteLogRepository.sendLog(tag, sanitizedText)
        Log.e(tag, text, throwable);
    }

    override fun nfe(tag: String?, text: String, throwable: Throwable) {
        val sanitizedText = sanitize(text)
        remoteLogRepository.sendLog(tag, sanitizedText)
        // Unlike e, this also reports the throwable itself to the remote repository, not only the
        // text.
        remoteLogRepository.sendError(throwable)
        Log.e(tag, text, throwable);
    }

    // Splits the message into chunks of at most 3000 characters
    override fun log(message: String) {
        val channel = "HttpLoggingInterceptor"
        var offset = 0
        // Each pass takes min(3000, remaining) characters, so a 7000-character message goes out as
        // 3000, 3000 and 1000; the do-while still sends one empty chunk for an empty message.
        do {
            val len = min(3000, message.length - offset)
            debugLog(channel,  message.substring(offset, offset + len))
            offset += len
        } while (offset < message.length)
    }

    companion object {
        private fun sanitize(text: String?): String {
            return try {
                // Group 1 keeps the domain suffix and the leading run of word characters and dots
                // is replaced, so "a.b.fbxos.fr" becomes "xxxx.fbxos.fr"; the pattern is compiled
                // again on every call.
                val pattern = Pattern.compile("[\\w.]*(\\.[fi]bxos\\.fr)")
                val matcher = pattern.matcher(text)

                matcher.replaceAll("xxxx$1")
            } catch (e: Exception){
                Log.w("FbxLoggerImpl", e.message.toString())
                return ""
            }
        }
    }

}
