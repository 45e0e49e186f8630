/*
 * Wraps the box's download API for the domain layer. Every method first gets a client through
 * getApi for the given box id, then runs one or two requests with exec() and maps any results to
 * domain models. The default download directory is Base64-encoded in the box configuration and
 * plain text in DownloadConfiguration, so the two configuration methods convert in opposite
 * directions. The context is used only to build the upload part for a local file.
 */
package downloadapp.data.download.repository

import android.content.Context
import android.net.Uri
import android.util.Base64

import common.data.boxstore.repository.FbxConfigurationRepository

import downloadapp.data.download.mapper.DownloadToDomain
import downloadapp.domain.download.model.Download
import downloadapp.domain.download.model.DownloadConfiguration
import downloadapp.domain.download.repository.DownloadRepository

import fr.evlevel.android.fbxosapi.api.EvlevelOsApi
import fr.evlevel.android.fbxosapi.api.entity.DownloadTask
import fr.evlevel.android.fbxosapi.api.requestdata.DownloadTaskData
import fr.evlevel.android.fbxosapi.service.EvlevelOsService

import java.nio.charset.StandardCharsets

class DownloadRepositoryImpl(
    private val context: Context,
    private val configRepository: FbxConfigurationRepository
) : DownloadRepository {
    /**
     * Public, and it loads the box configuration again on every call. No client is kept in the
     * repository.
     */
    fun getApi(boxId: String): EvlevelOsApi {
        return EvlevelOsService.get(configRepository.loadBoxConfiguration(boxId))
    }

    override suspend fun getDownload(boxId: String, downloadId: Long): Download {
        return getApi(boxId).getDownload(downloadId).exec().let(DownloadToDomain())
    }

    override suspend fun getDownloads(boxId: String): List<Download> {
        return getApi(boxId).getDownloads().exec().map(DownloadToDomain())
    }

    override suspend fun getDefaultDownloadConfiguration(boxId: String): DownloadConfiguration {
        // The directory is decoded as string bytes, then Base64, then UTF-8 text. A null
        // downloadDir gives an empty destination instead of failing.
        return getApi(boxId).getDownloadsConfiguration().exec().let {
            DownloadConfiguration(
                it.downloadDir?.run {
                    toByteArray().let {
                        String(Base64.decode(it, Base64.DEFAULT), StandardCharsets.UTF_8)
                    }
                } ?: ""
            )
        }
    }

    override suspend fun setDefaultDownloadConfiguration(
        boxId: String,
        configuration: DownloadConfiguration
    ) {
        val api = getApi(boxId)
        // NO_WRAP keeps the encoded path on one line with no trailing newline. DEFAULT decoding
        // above also accepts this form.
        val encodedDest = Base64.encodeToString(
            configuration.defaultDestination.path.toByteArray(),
            Base64.NO_WRAP
        )
        // This is a read-modify-write over two requests. The current configuration is fetched and
        // copied with only downloadDir replaced, so the other settings are sent back unchanged.
        val conf = api.getDownloadsConfiguration().exec()
        api.setDownloadsConfiguration(
            conf.copy(
                downloadDir = encodedDest

            )
        ).exec()
    }

    override suspend fun startNewDownload(boxId: String, uri: Uri, mimeType: String) {
        // If createFilePart yields null, an Exception naming the uri is thrown and no upload
        // request is sent.
        val part = DownloadTaskData.createFilePart(context, uri, mimeType)
            ?: throw Exception("Unable to open file $uri")
        getApi(boxId).addDownloadFromFile(part).exec()
    }

    override suspend fun startNewDownload(boxId: String, url: String) {
        getApi(boxId).addDownloadFromUrl(url).exec()
    }

    override suspend fun editDownloadState(boxId: String, downloadId: Long, state: Download.State) {
        // Only three domain states can be sent. Any other state throws before a client is even
        // requested.
        val status = when (state) {
            Download.State.DOWNLOADING -> DownloadTask.Status.downloading
            Download.State.STOPPED -> DownloadTask.Status.stopped
            Download.State.RETRY -> DownloadTask.Status.retry
            else -> throw IllegalArgumentException("Unsupported state for edition : $state")
        }
        getApi(boxId).editDownloadState(downloadId, DownloadTaskData.Status(status)).exec()
    }

    override suspend fun deleteDownload(boxId: String, downloadId: Long, eraseFiles: Boolean) {
        // The eraseFiles flag selects the endpoint that also removes the downloaded files from the
        // box.
        if (eraseFiles) {
            getApi(boxId).deleteDownloadEraseFiles(downloadId).exec()
        } else {
            getApi(boxId).deleteDownload(downloadId).exec()
        }
    }

    override suspend fun editDownloadRatio(boxId: String, downloadId: Long, ratio: Int) {
        // The ratio is passed through as given, with no range check here.
        getApi(boxId).editDownloadRatio(downloadId, DownloadTaskData.Ratio(ratio)).exec()
    }
}
