/*
 * Declares sending a log message with an optional tag, or a throwable, remotely.
 */
package common.domain.debugging.repository

/**
 * Remote log repository.
 */
interface RemoteLogRepository {
    fun sendLog(tag: String?, message: String)

    fun sendError(error: Throwable)
}
