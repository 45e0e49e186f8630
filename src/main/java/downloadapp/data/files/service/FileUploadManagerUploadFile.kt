/*
 * Turns one queued upload into a flow of domain upload events by bridging a callback-based upload
 * request into a channel. The box's configuration picks the service, the upload path is sent
 * Base64- and URI-encoded, and each callback result is mapped and sent. Final states close the
 * flow, while conflicts are either reported or resumed according to the queued strategy.
 */
package downloadapp.data.files.service

import android.net.Uri
import android.util.Base64

import downloadapp.data.files.mapper.FileUploadProgressToDomain
import downloadapp.data.files.mapper.FileUploadToDomain
import downloadapp.data.files.model.QueuedFileUpload
import downloadapp.domain.file.model.FileUpload
import downloadapp.domain.file.model.ResumeStrategy

import fr.evlevel.android.fbxosapi.api.entity.UploadState
import fr.evlevel.android.fbxosapi.core.call.FbxCallback
import fr.evlevel.android.fbxosapi.service.EvlevelOsService

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch

@OptIn(ExperimentalCoroutinesApi::class)
internal fun FileUploadManager.uploadFile(queuedUpload: QueuedFileUpload): Flow<FileUpload> = channelFlow {
    @Suppress("UNUSED_PARAMETER")
    val handler = CoroutineExceptionHandler { context, exception -> }
    // All sends run on a one-thread dispatcher, so events reach the channel in the order the
    // callbacks launch them. Exceptions in those coroutines go to the empty handler instead of
    // propagating.
    val uploadScope = CoroutineScope(Dispatchers.Default.limitedParallelism(1) + handler)

    // NO_WRAP keeps the Base64 text on one line; URI encoding then percent-escapes the +, / and =
    // characters that Base64 can produce.
    val base64 = Base64.encodeToString(queuedUpload.upload.path.toByteArray(), Base64.NO_WRAP)
    val encoded = Uri.encode(base64, "UTF-8")
    val call = EvlevelOsService.get(configRepository.loadBoxConfiguration(queuedUpload.boxId))
            .uploadFile(queuedUpload.uri, encoded)
    call.enqueue(object : FbxCallback<UploadState> {
        override fun onFailure(e: Exception) {
            close(e)
        }

        override fun onSuccess(result: UploadState) {
            when (result.state) {
                UploadState.State.conflict -> {
                    when (queuedUpload.resumeStrategy) {
                        // With ASK, the conflict state is reported and the flow ends.
                        ResumeStrategy.ASK -> uploadScope.launch {
                            send(FileUploadToDomain(result))
                            close()
                        }
                        // Resuming leaves the flow open, and no event is sent for the conflict
                        // itself.
                        ResumeStrategy.OVERWRITE -> result.resumeUpload(UploadState.Force.overwrite)
                        ResumeStrategy.RESUME -> result.resumeUpload(UploadState.Force.resume)
                    }
                }
                UploadState.State.complete -> uploadScope.launch {
                    send(FileUploadToDomain(result))
                    close()
                }
                UploadState.State.uploading -> {
                    // Each progress report launches its own send of a progress event; nothing here
                    // closes the flow.
                    result.progressListener = object : UploadState.ProgressListener {
                        override fun onProgress(uploadState: UploadState, progress: Long, length: Long) {
                            uploadScope.launch {
                                send(FileUploadProgressToDomain(uploadState, progress, length))
                            }
                        }
                    }
                }
                UploadState.State.cancelled -> uploadScope.launch {
                    send(FileUploadToDomain(result))
                    close()
                }
                else -> {
                    // do nothing
                }
            }
        }
    })
    currentUploadCall = call
    // Suspends until a callback calls close() or the collector cancels; returning earlier would
    // end the channel before the callbacks can send.
    awaitClose()
}
