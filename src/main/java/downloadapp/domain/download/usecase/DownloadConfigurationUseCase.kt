/*
 * Groups the default download configuration and the destination warning flag for one box behind a
 * single object. Each call goes straight to one of two repositories with the same boxId.
 */
package downloadapp.domain.download.usecase

import downloadapp.data.download.repository.DownloadRepositoryImpl
import downloadapp.data.download.repository.DownloadSettingsRepositoryImpl
import downloadapp.domain.download.model.DownloadConfiguration
import downloadapp.domain.download.repository.DownloadRepository
import downloadapp.domain.download.repository.DownloadSettingsRepository

class DownloadConfigurationUseCase(
    repository: DownloadRepositoryImpl,
    downloadSettingsRepository: DownloadSettingsRepositoryImpl,
) {
    /**
     * The constructor takes the concrete implementations, but these properties are typed as the
     * domain interfaces, so callers only see the repository contracts.
     */
    val repository: DownloadRepository = repository
    val downloadSettingsRepository: DownloadSettingsRepository = downloadSettingsRepository

    suspend fun getDefaultDownloadConfiguration(boxId: String): DownloadConfiguration =
        repository.getDefaultDownloadConfiguration(boxId)

    suspend fun setDefaultDownloadConfiguration(boxId: String, configuration: DownloadConfiguration) =
        repository.setDefaultDownloadConfiguration(boxId, configuration)

    fun isDownloadDestinationWarningDismissed(boxId: String): Boolean =
        downloadSettingsRepository.isDownloadDestinationWarningDismissed(boxId)

    /**
     * This only sets the flag. No method here clears it once it has been dismissed.
     */
    fun setDownloadDestinationWarningDismissed(boxId: String) =
        downloadSettingsRepository.setDownloadDestinationWarningDismissed(boxId)
}
