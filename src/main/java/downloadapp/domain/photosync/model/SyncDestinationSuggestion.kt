package downloadapp.domain.photosync.model

import downloadapp.domain.file.model.Partition
import downloadapp.domain.onboarding.model.UserFolder

/**
 * Предложение назначения для синхронизации.
 */
data class SyncDestinationSuggestion(
    val partition: Partition,
    val folder: UserFolder = UserFolder.PICTURES,
    val allPartitions: List<Partition>,
)
