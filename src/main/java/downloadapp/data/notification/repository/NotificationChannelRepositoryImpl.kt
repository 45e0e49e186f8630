package downloadapp.data.notification.repository

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi

import downloadapp.domain.notification.repository.NotificationChannelRepository

/**
 * Notification channels exist from Android O on. Creating a channel that already exists only
 * updates its name, so this can run each time a service starts.
 */
@RequiresApi(Build.VERSION_CODES.O)
class NotificationChannelRepositoryImpl(
    private val context: Context
) : NotificationChannelRepository {

    override fun createNotificationChannel(id: String, name: String) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Low importance: the channels carry progress notifications, shown without sound.
        notificationManager.createNotificationChannel(
            NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW)
        )
    }
}
