/*
 * Reports download analytics: it turns the chosen download type into a user property value, and
 * passes screen views and other user properties straight to the analytics repository.
 */
package downloadapp.domain.analytics.download

import common.data.analytics.repository.AnalyticsRepositoryImpl
import common.domain.analytics.common.repository.AnalyticsRepository
import downloadapp.domain.download.model.NewDownloadType
import kotlin.reflect.KClass

class AnalyticsDownloadUseCase(
    repository: AnalyticsRepositoryImpl
) {

    val repository: AnalyticsRepository = repository

    fun setDownloadMode(downloadMode: NewDownloadType, isExternal: Boolean) {
        val modeProperty = when (downloadMode) {
            NewDownloadType.FILE -> "file"
            NewDownloadType.LINK -> "link"
            NewDownloadType.MAGNET -> "magnet"
        }
        // External downloads get a prefix, so an external MAGNET download is reported as
        // "external_magnet" and an in-app one as "magnet", both under "download_mode".
        val useMode = if (isExternal) "external_$modeProperty" else modeProperty
        repository.setUserProperty(useMode, "download_mode")
    }

    fun setCurrentScreen(screenClass: KClass<*>, vararg screenId: String) =
        repository.setCurrentScreen(screenClass, *screenId)

    fun setUserProperty(value: Any?, property: String) = repository.setUserProperty(value, property)
}
