/*
 * Runs a foreground service that uploads queued files one at a time and keeps the latest state of
 * each upload, grouped by box. Code holding the service through ServiceBinder can add to queue and
 * uploads and then call startUploadJob. processUploads then drains the queue on the main thread,
 * launching one collecting job per upload and refreshing the single notification on every progress
 * value. The notification's cancel action returns through onStartCommand to cancelUpload, which
 * handles the running upload as well as queued or recorded ones. queue, uploads, currentUpload and
 * uploadJob are shared by these paths.
 */
package downloadapp.data.files.service

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import dagger.hilt.android.AndroidEntryPoint
import downloadapp.data.files.mapper.ExtendedSubtitleMapper
import downloadapp.data.files.mapper.ProgressMapper
import downloadapp.data.files.model.QueuedFileUpload
import downloadapp.domain.file.model.FileUpload
import downloadapp.domain.notification.repository.LocalFileRepository
import downloadapp.domain.notification.repository.NotificationChannelRepository
import fr.evlevel.download.R
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class FileUploadService : Hilt_FileUploadService() {

    companion object {
        /**
         * Every startForeground call passes this id, so each progress update replaces the one
         * notification instead of adding another.
         */
        private const val NOTIFICATION_ID = -1324094138
        private const val ACTION_CANCEL_UPLOADS = "fr.evlevel.download.action.CANCEL_UPLOADS"
    }

    private val binder = ServiceBinder()

    /**
     * Keyed by box id, then by upload id. Progress is stored only for boxes that already have an
     * inner map, because the puts use ?. and never create one.
     */
    val uploads = mutableMapOf<String, MutableMap<Int, FileUpload>>()

    var uploadJob: Job? = null

    /**
     * Non-null only while an upload's job runs. cancelUpload compares against it to decide whether
     * to stop the running job.
     */
    var currentUpload: QueuedFileUpload? = null

    var globalJob: Job? = null

    /**
     * Handled first-in, first-out, since processUploads always takes index 0.
     */
    val queue = mutableListOf<QueuedFileUpload>()

    @Inject
    lateinit var metadataReader: LocalFileRepository

    @Inject
    lateinit var fileUploadManager: FileUploadManager

    @Inject
    lateinit var notificationChannelRepository: NotificationChannelRepository

    override fun onCreate() {
        super.onCreate()

        val channelName = getString(R.string.upload_service_notification_channel_name)
        // This channel id must match the one given to NotificationCompat.Builder in
        // startForeground.
        notificationChannelRepository.createNotificationChannel("FileUploadService", channelName)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return binder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_CANCEL_UPLOADS -> cancelCurrentUpload()
        }

        return START_STICKY
    }

    private fun cancelCurrentUpload() {
        currentUpload?.let {
            // cancelUpload suspends, so it runs in a new main scope. The upload is captured as it
            // now, so a later change to currentUpload does not change which one is cancelled.
            MainScope().launch {
                cancelUpload(it.boxId, it.upload.id)
            }
        }
    }

    suspend fun cancelUpload(boxId: String, uploadId: Int): Boolean =
        withContext(Dispatchers.Main) {
            // Both ids must match. The same upload id in another box counts as a different upload.
            if (
                this@FileUploadService.currentUpload?.boxId == boxId &&
                this@FileUploadService.currentUpload?.upload?.id == uploadId
            ) {
                // We are cancelling current upload: it is no longer current, though its job may take
                // a while to end, so a cancel of its row from then on goes to the box's entry.
                this@FileUploadService.currentUpload = null

                // Cancels both the network call and the collecting job, so the upload stops. The
                // entry is removed once the job has ended, so no late progress puts it back.
                fileUploadManager.currentUploadCall?.cancel()
                uploadJob?.cancelAndJoin()
                this@FileUploadService.uploads[boxId]?.remove(uploadId)

                return@withContext true
            }

            // Covers uploads still waiting in the queue.
            val removedQueued =
                this@FileUploadService.queue.removeAll { upload ->
                    upload.boxId == boxId && upload.upload.id == uploadId
                }

            val removedUpload =
                this@FileUploadService.uploads[boxId]?.remove(uploadId) != null
            // An upload found in both the queue and uploads is removed from both and gives true.
            // One found in neither gives false.
            removedQueued || removedUpload
        }

    fun startForeground(upload: FileUpload) {
        val cancelIntent = Intent(applicationContext, FileUploadService::class.java).apply {
            action = ACTION_CANCEL_UPLOADS
        }
        // FLAG_IMMUTABLE exists only from API 23. UPDATE_CURRENT refreshes an existing
        // PendingIntent with request code 0.
        val cancelFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val cancelPendingIntent = PendingIntent.getService(
            applicationContext,
            0,
            cancelIntent,
            cancelFlags,
        )

        val extendedSubtitleMapper = ExtendedSubtitleMapper(applicationContext)
        val progress = ProgressMapper(upload)

        val notification =
            NotificationCompat.Builder(applicationContext, "FileUploadService")
                .setContentTitle(applicationContext.getString(R.string.upload_service_notification_title))
                .setContentText(upload.fileName)
                .setStyle(
                    NotificationCompat.BigTextStyle().bigText(
                        extendedSubtitleMapper(upload, queue),
                    ),
                )
                .setSmallIcon(android.R.drawable.stat_sys_upload)
                .addAction(
                    android.R.drawable.ic_menu_close_clear_cancel,
                    getString(android.R.string.cancel),
                    cancelPendingIntent,
                )
                .setProgress(100, progress ?: 0, progress == null)
                .build()

        startForeground(NOTIFICATION_ID, notification)
    }

    fun startUploadJob() {
        // Each call starts another loop in a new scope, and globalJob keeps only the latest one.
        globalJob = MainScope().launch {
            processUploads()
        }
    }

    private suspend fun processUploads() {
        // Running on the main dispatcher keeps these queue and map changes from interleaving with
        // cancelUpload, which also switches to Dispatchers.Main.
        withContext(Dispatchers.Main) {
            while (queue.isNotEmpty()) {
                val nextUpload = queue.removeAt(0)

                startForeground(nextUpload.upload)

                this@FileUploadService.currentUpload = nextUpload

                uploadJob = launch {
                    // flowOn moves the upstream upload work to Default, while onEach and collect
                    // stay on main.
                    fileUploadManager.uploadFile(nextUpload)
                        .flowOn(Dispatchers.Default)
                        .onEach { fileUpload ->
                            uploads[nextUpload.boxId]?.put(fileUpload.id, fileUpload)

                            startForeground(fileUpload)
                        }.cancellable().catch { throwable ->
                            Log.e("FileUploadService", "File upload error", throwable)

                            // On failure, the entry goes back to the queued snapshot's sizes with
                            // the ERROR state, replacing any newer progress value.
                            uploads[nextUpload.boxId]?.put(
                                nextUpload.upload.id,
                                FileUpload(
                                    nextUpload.upload.fileName,
                                    nextUpload.upload.fileSize,
                                    nextUpload.upload.uploadedSize,
                                    FileUpload.State.ERROR,
                                    nextUpload.upload.path,
                                    nextUpload.upload.apiId,
                                ),
                            )
                        }.collect()
                }

                // Waits for this upload to succeed, fail or be cancelled before taking the next
                // one, so uploads never overlap.
                uploadJob!!.join()
                this@FileUploadService.currentUpload = null
            }
        }

        // Once the queue is empty, this removes the notification and leaves the foreground state.
        // It does not stop the service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ServiceCompat.stopForeground(this@FileUploadService, Service.STOP_FOREGROUND_REMOVE)
        } else {
            @Suppress("DEPRECATION")
            stopForeground(true)
        }
    }

    inner class ServiceBinder : Binder() {
        /**
         * Hands bound clients the service instance itself, so they call its methods directly.
         */
        fun getFileUploadService(): FileUploadService = this@FileUploadService
    }
}
