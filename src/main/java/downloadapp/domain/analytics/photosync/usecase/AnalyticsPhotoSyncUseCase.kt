/*
 * Groups the analytics, photo sync settings and box repositories for photo sync analytics, each
 * stored as its domain interface type rather than the implementation the constructor receives. Its
 * one method forwards screen views to the analytics repository.
 */
package downloadapp.domain.analytics.photosync.usecase

import common.data.analytics.repository.AnalyticsRepositoryImpl
import common.data.boxstore.repository.BoxRepositoryImpl
import common.domain.analytics.common.repository.AnalyticsRepository
import common.domain.box.repository.BoxRepository
import downloadapp.data.photosync.repository.PhotoSyncSettingsRepositoryImpl
import downloadapp.domain.photosync.repository.PhotoSyncSettingsRepository
import kotlin.reflect.KClass

class AnalyticsPhotoSyncUseCase(
    repository: AnalyticsRepositoryImpl,
    photoSyncSettingsRepository: PhotoSyncSettingsRepositoryImpl,
    boxRepository: BoxRepositoryImpl
) {

    val repository: AnalyticsRepository = repository

    /**
     * Public, like the other two fields, so holders of this use case reach the settings through
     * the interface.
     */
    val photoSyncSettingsRepository: PhotoSyncSettingsRepository = photoSyncSettingsRepository

    val boxRepository: BoxRepository = boxRepository

    fun setCurrentScreen(screenClass: KClass<*>, vararg screenId: String) =
        repository.setCurrentScreen(screenClass, *screenId)
}
