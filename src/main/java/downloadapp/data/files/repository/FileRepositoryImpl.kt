/*
 * Calls the box OS API to list files, read programmed and finished TV recordings, rename files and
 * create folders. Each method gets a client through getApi from the box's stored configuration. It
 * Base64-encodes paths where the API expects them, runs the request with exec and maps the results
 * to domain models. mapNotNull drops any entry whose mapper returns null.
 */
package downloadapp.data.files.repository

import android.net.Uri
import android.util.Base64

import common.data.boxstore.repository.FbxConfigurationRepository

import downloadapp.data.files.mapper.FbxFileToFileBaseMapper
import downloadapp.data.files.mapper.TvRecordScheduleToDomainMapper
import downloadapp.data.files.mapper.TvRecordToDomainMapper
import downloadapp.domain.file.repository.FileRepository

import fr.evlevel.android.fbxosapi.api.EvlevelOsApi
import fr.evlevel.android.fbxosapi.api.requestdata.FileOperationData
import fr.evlevel.android.fbxosapi.service.EvlevelOsService

class FileRepositoryImpl(
    private val configRepository: FbxConfigurationRepository,
) : FileRepository {
    // The path is sent base64-encoded, then URL-encoded
    override suspend fun getFileList(boxId: String, absolutePath: String) = getApi(boxId)
        .listFiles(Uri.encode(Base64.encodeToString(absolutePath.toByteArray(), Base64.NO_WRAP), "UTF-8"))
        .exec()
        .mapNotNull(FbxFileToFileBaseMapper()::invoke)

    /**
     * Programmed recordings the mapper cannot convert are dropped rather than failing the whole
     * list.
     */
    override suspend fun getTvRecordSchedules(boxId: String) =
        getApi(boxId).getProgrammedTvRecords().exec().mapNotNull(TvRecordScheduleToDomainMapper()::invoke)

    override suspend fun getTvRecords(boxId: String) =
        getApi(boxId).getFinishedTvRecords().exec().mapNotNull(TvRecordToDomainMapper()::invoke)

    override suspend fun rename(boxId: String, absolutePath: String, newName: String) {
        val api = getApi(boxId)
        // Unlike getFileList, this Base64 path is not URL-encoded, because it is passed inside the
        // Rename data object.
        val encodedAbsolutePath = Base64.encodeToString(absolutePath.toByteArray(), Base64.NO_WRAP)
        api.renameFile(FileOperationData.Rename(encodedAbsolutePath, newName)).exec()
    }

    override suspend fun createFolder(boxId: String, folderName: String, absolutePath: String) {
        val api = getApi(boxId)
        val encodedAbsolutePath = Base64.encodeToString(absolutePath.toByteArray(), Base64.NO_WRAP)
        // The parent path is Base64-encoded, while the folder name is sent as plain text.
        api.createDirectory(FileOperationData.CreateDirectory(encodedAbsolutePath, folderName)).exec()
    }

    /**
     * A client is looked up from the saved configuration on every call, and this class caches
     * none.
     */
    fun getApi(boxId: String): EvlevelOsApi = EvlevelOsService[configRepository.loadBoxConfiguration(boxId)]
}
