package downloadapp.data.files.repository

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.IBinder
import android.util.Log
import common.data.boxstore.repository.FbxConfigurationRepository
import downloadapp.data.files.mapper.FileUploadDataToDomain
import downloadapp.data.files.model.QueuedFileUpload
import downloadapp.data.files.service.FileUploadService
import downloadapp.domain.file.model.FileUpload
import downloadapp.domain.file.model.ResumeStrategy
import downloadapp.domain.file.repository.UploadRepository
import fr.evlevel.android.fbxosapi.service.EvlevelOsService
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Implements the upload repository using two sources: a bound FileUploadService for uploads
 * started on this device, and the box API for uploads the box already knows. Listing merges both
 * sources, and cancelling tries the local service first.
 */
class UploadRepositoryImpl(
    private val context: Context,
    private val configRepository: FbxConfigurationRepository,
) : UploadRepository {

    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected; getService reads it to
     * decide whether to return the cached service or bind again.
     */
    private var bound = false
    /**
     * Holds the callers suspended in getService until onServiceConnected hands over the service.
     */
    private val bindingContinuations = mutableListOf<CancellableContinuation<FileUploadService>>()

    private val serviceConnection = object : ServiceConnection {

        // Assigned in onServiceConnected; getService reads it only once bound is true.
        lateinit var service: FileUploadService

        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            bound = true
            Log.d("", "Service connected $binder")
            (binder as FileUploadService.ServiceBinder).let {
                service = it.getFileUploadService()
                // Wakes every coroutine waiting in getService with the freshly bound service.
                bindingContinuations.toList().also { bindingContinuations.clear() }.forEach { it.resume(service) }
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // Only the flag is cleared, so the next getService call binds again while the old
            // reference stays in the field.
            bound = false
        }
    }

    override suspend fun getUploads(boxId: String): List<FileUpload> {
        val service = getService()
        // A box with no local map gives an empty list. For example, if the API returns ids 1 and 2
        // and the local map holds 2 and 3, the merged result is API 1, API 2 and local 3.
        val localUploads = service.uploads[boxId]?.values ?: emptyList<FileUpload>()
        // API uploads come first so they win over local ones with the same id
        return getApiUploads(boxId)
            .plus(localUploads)
            .distinctBy { it.id }
    }

    /**
     * When unbound, the caller suspends and its continuation is queued; onServiceConnected resumes
     * all queued callers with the same service instance.
     */
    private suspend fun getService(): FileUploadService {
        return if (bound) serviceConnection.service
        else {
            Log.d("UploadRepositoryImpl", "Need binding")
            suspendCancellableCoroutine<FileUploadService> { continuation ->
                bindingContinuations.add(continuation)
                context.bindService(
                    Intent(context, FileUploadService::class.java),
                    serviceConnection,
                    Context.BIND_AUTO_CREATE,
                )
            }
        }
    }

    /**
     * Any Exception from loading the configuration or calling the API yields an empty list, so
     * listing and cancelling fall back to local state alone.
     */
    private suspend fun getApiUploads(boxId: String): List<FileUpload> {
        return try {
            val configuration = configRepository.loadBoxConfiguration(boxId)
            val api = EvlevelOsService.get(configuration)
            api.getUploads().exec()
                .map(FileUploadDataToDomain())
        } catch (e: Exception) {
            emptyList()
        }
    }

    override suspend fun uploadFile(
        boxId: String,
        sourceUri: Uri,
        destinationPath: String,
        resumeStrategy: ResumeStrategy,
    ): FileUpload {
        val service = getService()
        // The per-box map is created on the first upload for that box. The new FileUpload starts
        // READY with 0 bytes done, and its size falls back to 0 when the metadata has none. It is
        // stored under its id, so getUploads lists it at once.
        val upload = service.uploads.getOrPut(boxId) { mutableMapOf() }.let { boxUpload ->
            val file = service.metadataReader.extractFileMetadata(sourceUri)
            FileUpload(
                file.name,
                file.size ?: 0,
                0L,
                FileUpload.State.READY,
                destinationPath,
            ).also { boxUpload[it.id] = it }
        }
        // The queue entry shares the same FileUpload object kept in the map, together with the
        // box, source and resume strategy.
        service.queue.add(QueuedFileUpload(boxId, sourceUri, upload, resumeStrategy))

        // Starts the upload job unless one is already running
        service.globalJob
            ?.takeIf { it.isActive }
            ?: MainScope().launch { service.startUploadJob() }.also { service.globalJob = it }

        return upload
    }

    override suspend fun cancelUpload(boxId: String, id: Int): Boolean {
        val service = getService()
        // The returned value is always the local result. If the local cancel reports false, the id
        // is looked up among the API uploads, then cancelled and deleted there, and false is still
        // returned.
        return service.cancelUpload(boxId, id).also {
            if (!it) {
                // An id that is not found, or has no apiId, leaves the API untouched.
                getApiUploads(boxId).firstOrNull { it.id == id }?.apiId?.toLong()?.let { apiId ->
                    val api = EvlevelOsService.get(configRepository.loadBoxConfiguration(boxId))
                    api.cancelUpload(apiId).exec()
                    api.deleteUpload(apiId).exec()
                }
            }
        }
    }
}
