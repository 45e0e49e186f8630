/*
 * Wraps the platform DownloadManager to start downloads, poll them and wait for them to finish.
 * Cached downloads go to a file chosen by prepareFileDownloadDestination under the external cache,
 * either in a private tree per boxId or in one shared public tree. The returned FileDownload pairs
 * the enqueue id with that file. waitFileDownloadEnd, getStatus, getProgress and cancel find the
 * download by that id alone. Files in the public tree are detected by isPublic, copied there by
 * moveFileToPublicLocation and shared through a FileProvider URI.
 */
package common.data.system.repository

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.net.Uri
import android.os.Environment

import androidx.core.content.FileProvider
import androidx.core.net.toUri

import common.domain.system.model.FileDownload
import common.domain.system.repository.LocalDownloadRepository

import java.io.File

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

abstract class LocalDownloadRepositoryImpl(
    private val context: Context
) : LocalDownloadRepository {

    /**
     * Looked up from the context on each access rather than stored.
     */
    val downloadManager: DownloadManager
        get() = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    override fun downloadFile(url: String, title: String) {
        // The title is both the notification title and the file name in the public Downloads
        // directory, and no id is returned, so this download cannot be tracked afterwards.
        val request = DownloadManager.Request(url.toUri())
            .setTitle(title)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, title)
        downloadManager.enqueue(request)
    }

    override fun downloadFileInCache(boxId: String, url: String, fileName: String): FileDownload {
        // The file goes under this boxId's private tree with no notification; the returned id is
        // what the wait, status and progress calls look up.
        val file = prepareFileDownloadDestination(boxId, fileName, private = true)
        val request = DownloadManager.Request(url.toUri())
            .setTitle(fileName)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
            .setDestinationUri(file.toUri())
        val downloadId = downloadManager.enqueue(request)
        return FileDownload(downloadId, file)
    }

    override fun downloadFileInPublicCache(boxId: String, url: String, fileName: String): FileDownload {
        // Same as the private variant, but the file goes in the shared public tree, and the path
        // does not include boxId.
        val file = prepareFileDownloadDestination(boxId, fileName, private = false)
        val request = DownloadManager.Request(url.toUri())
            .setTitle(fileName)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
            .setDestinationUri(file.toUri())
        val downloadId = downloadManager.enqueue(request)
        return FileDownload(downloadId, file)
    }

    fun prepareFileDownloadDestination(boxId: String?, fileName: String, private: Boolean): File {
        // Builds a path such as <cache>/private/b1/files for boxId b1, or <cache>/public/files for
        // public, where boxId is ignored. If externalCacheDir is null, it is dropped and the path
        // becomes relative.
        val parentDirOfAll = listOfNotNull(
            context.externalCacheDir,
            if (private) "private" else "public",
            boxId.takeIf { private },
            "files",
        ).joinToString("/")

        val allFiles = File(parentDirOfAll)
        // Adds up the lengths of everything under that folder. Above 200,000,000 bytes, the whole
        // folder and every earlier download in it is deleted before the new file is placed.
        val cacheSize = allFiles.walkTopDown().map { it.length() }.sum()
        if (cacheSize > 200_000_000) { // We clear the cache when we reach 200 Mo of data
            allFiles.deleteRecursively()
        }

        val file = File(parentDirOfAll, fileName)
        // Removes an earlier file with the same name, then recreates the parent directories, which
        // the clear above may have deleted.
        if (file.exists()) file.delete()
        file.parentFile?.mkdirs()
        return file
    }

    /**
     * Suspends until a DOWNLOAD_COMPLETE broadcast carries this download's id, ignoring other ids.
     * The receiver is unregistered on a match or on cancellation. It resumes with the same
     * FileDownload without checking success, so getStatus tells the outcome.
     */
    override suspend fun waitFileDownloadEnd(download: FileDownload): FileDownload {
        return suspendCancellableCoroutine { cont ->
            val onDownloadComplete: BroadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
                    if (download.downloadId == id) {
                        context.unregisterReceiver(this)
                        cont.resume(download)
                    }
                }
            }

            cont.invokeOnCancellation { context.unregisterReceiver(onDownloadComplete) }

            val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            context.registerReceiver(onDownloadComplete, filter)
        }
    }

    override fun cancel(downloadFileId: Long) {
        downloadManager.remove(downloadFileId)
    }

    /**
     * Queries the single row for this id. An unrecognised status code maps to FAILED, and a
     * missing row reports PENDING.
     */
    override fun getStatus(downloadId: Long): FileDownload.Status {
        downloadManager.also {
            val c = DownloadManager.Query().setFilterById(downloadId)

            val cursor: Cursor = it.query(c)
            if (cursor.moveToFirst()) {
                val columnIndex: Int = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                val status: Int = cursor.getInt(columnIndex)
                val result = when (status) {
                    DownloadManager.STATUS_SUCCESSFUL -> FileDownload.Status.SUCCESSFUL
                    DownloadManager.STATUS_FAILED -> FileDownload.Status.FAILED
                    DownloadManager.STATUS_PAUSED -> FileDownload.Status.PAUSED
                    DownloadManager.STATUS_PENDING -> FileDownload.Status.PENDING
                    DownloadManager.STATUS_RUNNING -> FileDownload.Status.RUNNING
                    else -> FileDownload.Status.FAILED
                }
                cursor.close()
                return result
            }
            cursor.close()
        }
        return FileDownload.Status.PENDING
    }

    /**
     * Returns bytes received so far, not a percentage, or 0 when no row exists for the id.
     */
    override fun getProgress(downloadId: Long): Long {
        downloadManager.also {
            val c = DownloadManager.Query().setFilterById(downloadId)

            val cursor: Cursor = it.query(c)
            if (cursor.moveToFirst()) {
                val columnIndex: Int = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
                val progress: Long = cursor.getLong(columnIndex)
                cursor.close()
                return progress
            }
            cursor.close()
        }
        return 0L
    }

    override fun isPublic(file: File): Boolean {
        // True when the parent path starts with <cache>/public, as it does for public-cache
        // downloads. A file with no parent gives false.
        return file.parent?.startsWith("${context.externalCacheDir}/public") ?: false
    }

    override fun moveFileToPublicLocation(file: File): File {
        // Copies with overwrite into <cache>/public/files and leaves the source in place.
        // Preparing the destination may first clear that public folder.
        val destination = prepareFileDownloadDestination(fileName = file.name, boxId = null, private = false)
        return file.copyTo(destination, true)
    }

    override fun getUriForFile(file: File): Uri {
        // The authority given to FileProvider is the package name, so a provider registered under
        // that authority must cover the file's directory.
        return FileProvider.getUriForFile(context, "${context.applicationInfo.packageName}", file)
    }
}
