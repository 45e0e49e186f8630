package downloadapp.data.notification.repository

import downloadapp.domain.notification.repository.NotificationChannelRepository

/**
 * Before Android O notifications have no channel, so there is nothing to create.
 */
class NotificationChannelRepositoryNoOpImpl : NotificationChannelRepository {

    override fun createNotificationChannel(id: String, name: String) = Unit
}
