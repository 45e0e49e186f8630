/*
 * Wraps a public NotificationChannelRepository and declares no methods of its own.
 */
package downloadapp.domain.notification.usecase

import downloadapp.domain.notification.repository.NotificationChannelRepository

class NotificationUseCase(
    val notificationChannelRepository: NotificationChannelRepository
)
