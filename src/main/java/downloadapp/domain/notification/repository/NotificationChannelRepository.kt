/*
 * Contract for creating a notification channel from an id and a name.
 */
package downloadapp.domain.notification.repository

interface NotificationChannelRepository {

    fun createNotificationChannel(id: String, name: String)
}
