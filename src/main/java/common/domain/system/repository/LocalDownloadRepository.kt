/*
 * Declares file download operations. Starting a download in the cache or the public cache returns
 * a FileDownload handle, whose ID is then used to poll status and progress, to cancel, or to wait
 * for the end. Downloaded files can be moved to a public location and exposed as a Uri.
 */
package common.domain.system.repository

import android.net.Uri
import common.domain.system.model.FileDownload
import java.io.File

interface LocalDownloadRepository {

    fun downloadFileInCache(url: String, fileName: String, subFolder: String): FileDownload
    fun downloadFileInPublicCache(url: String, fileName: String, subFolder: String): FileDownload
    fun moveFileToPublicLocation(file: File): File

    fun downloadFile(url: String, fileName: String)
    fun cancel(downloadId: Long)
    fun getStatus(downloadId: Long): FileDownload.Status
    fun getProgress(downloadId: Long): Long

    /**
     * Suspends the caller until the given download ends, then returns it; needs a coroutine.
     */
    suspend fun waitFileDownloadEnd(fileDownload: FileDownload): FileDownload

    fun isPublic(file: File): Boolean
    fun getUriForFile(file: File): Uri
}
