/*
 * Forwards screen views and the user's file display choice to the analytics repository; the
 * display value is sent as given under the "file_display" property.
 */
package downloadapp.domain.analytics.file.usecase

import common.data.analytics.repository.AnalyticsRepositoryImpl
import common.domain.analytics.common.repository.AnalyticsRepository
import kotlin.reflect.KClass

class AnalyticsFileUseCase(
    repository: AnalyticsRepositoryImpl
) {

    /**
     * Typed as the domain interface even though the constructor takes the implementation.
     */
    val repository: AnalyticsRepository = repository

    fun setCurrentScreen(screenClass: KClass<*>, vararg screenId: String) =
        repository.setCurrentScreen(screenClass, *screenId)

    /**
     * The sort and display mode the user chose for file lists.
     */
    fun setFileDisplayUserProperty(fileDisplay: Any) = repository.setUserProperty(fileDisplay, "file_display")
}
