/*
 * Lists and edits the files inside one download task on a box. Each method looks up an API client
 * for the box id through EvlevelOsService.get, using the stored box configuration, and runs one
 * request with exec(). Listed files are mapped to domain DownloadFile objects. The two methods
 * share no state.
 */
package downloadapp.data.download.repository

import common.data.boxstore.repository.FbxConfigurationRepository

import downloadapp.data.download.mapper.DownloadFileToDomain
import downloadapp.domain.download.model.DownloadFile
import downloadapp.domain.download.repository.DownloadFilesRepository

import fr.evlevel.android.fbxosapi.api.entity.DownloadFile as FbxDownloadFile
import fr.evlevel.android.fbxosapi.api.requestdata.DownloadFilePriorityData
import fr.evlevel.android.fbxosapi.service.EvlevelOsService

class DownloadFilesRepositoryImpl(private val configRepository: FbxConfigurationRepository) :
    DownloadFilesRepository {
    /**
     * One DownloadFileToDomain instance maps every entity, and the list keeps the order the box
     * returns.
     */
    override suspend fun getDownloadFiles(boxId: String, taskId: Long): List<DownloadFile> {
        return EvlevelOsService.get(configRepository.loadBoxConfiguration(boxId))
            .getDownloadFiles(taskId).exec().map(DownloadFileToDomain())
    }

    override suspend fun setFilePriority(
        boxId: String,
        taskId: Long,
        fileId: String,
        priority: DownloadFile.Priority
    ) {
        val api = EvlevelOsService.get(configRepository.loadBoxConfiguration(boxId))
        // Only IGNORED is sent as no_dl; every other domain priority is sent to the box as normal.
        val fbxPriority = when (priority) {
            DownloadFile.Priority.IGNORED -> FbxDownloadFile.Priority.no_dl
            else -> FbxDownloadFile.Priority.normal
        }
        // Nothing is returned; the call only finishes once exec() has run the edit request.
        api.editDownloadFilePriority(taskId, fileId, DownloadFilePriorityData(fbxPriority)).exec()
    }
}
