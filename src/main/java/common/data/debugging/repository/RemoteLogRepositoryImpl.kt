package common.data.debugging.repository

import android.content.Context

import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics

import common.domain.debugging.repository.RemoteLogRepository

/**
 * Sends logs and non-fatal errors to Firebase Crashlytics, where they come with the next crash
 * report. Without a configured Firebase app in the process there is nowhere to send them to.
 */
class RemoteLogRepositoryImpl(private val context: Context) : RemoteLogRepository {

    private val crashlytics: FirebaseCrashlytics?
        get() = if (FirebaseApp.getApps(context).isEmpty()) null else FirebaseCrashlytics.getInstance()

    override fun sendLog(tag: String?, message: String) {
        crashlytics?.log(listOfNotNull(tag, message).joinToString(": "))
    }

    override fun sendError(error: Throwable) {
        crashlytics?.recordException(error)
    }
}
