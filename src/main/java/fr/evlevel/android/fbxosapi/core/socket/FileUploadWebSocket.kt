/*
 * Uploads files over a single WebSocket, one at a time from a first-in first-out queue, with one
 * shared instance per evlevelUid. uploadFile enqueues a file and opens the socket if it is closed.
 * onOpen and each finishing reply call nextUpload, which sends an upload_start request through
 * createUpload. Replies parsed in onMessage drive socketState: an accepted start leads to chunked
 * binary sends by sendData, re-posted on a main-thread Handler, then to finalizeUpload and the
 * next queued file. Every request carries a freshly incremented requestIdCounter, and only replies
 * echoing its current value are acted on.
 */
package fr.evlevel.android.fbxosapi.core.socket

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import dagger.Lazy

import fr.evlevel.android.fbxosapi.FbxConfiguration
import fr.evlevel.android.fbxosapi.api.ErrorCode
import fr.evlevel.android.fbxosapi.api.entity.CommonResponse
import fr.evlevel.android.fbxosapi.api.entity.UploadState
import fr.evlevel.android.fbxosapi.service.EvlevelOsService
import fr.evlevel.android.fbxosapi.utils.DocumentUtils
import fr.evlevel.android.fbxosapi.utils.FbxLogger

import java.io.IOException
import java.io.InputStream
import java.io.StringReader

import javax.inject.Inject

import kotlin.math.min

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.internal.ws.RealWebSocket

import okio.ByteString
import okio.ByteString.Companion.readByteString

class FileUploadWebSocket(private val configuration: FbxConfiguration) {

    /**
     * Gson writes these constants by name into the action field, and replies are matched back
     * against the same names.
     */
    enum class Action {
        upload_start,
        upload_cancel,
        upload_finalize,
        upload_data
    }

    /**
     * Starts closed, is opening until onOpen sets it to ready, and is uploading both while waiting
     * for the start reply and while streaming chunks. finalizing and cancelling last until the
     * matching reply returns it to ready.
     */
    enum class SocketState {
        closed,
        opening,
        uploading,
        finalizing,
        ready,
        cancelling
    }

    /**
     * With the lower-case-underscore naming policy, this is sent as action and request_id.
     */
    open class RequestData(val action: Action, val requestId: Int)

    /**
     * The upload_start request; because the Gson instance serializes nulls, an absent force is
     * still sent as a null field.
     */
    class CreateUpload(
        requestId: Int,
        val dirname: String,
        val filename: String,
        val size: Long,
        val force: UploadState.Force?
    ) : RequestData(Action.upload_start, requestId)

    /**
     * Inner, so it can use the outer logs flag and logger when a file lookup fails.
     */
    inner class Upload(val destination: String, val file: Uri) {

        /**
         * Taken from the default identity hashCode at construction; uploadFile returns it and
         * cancelUpload looks the upload up by it.
         */
        val id = hashCode()
        var resumeOffset: Long = 0
        /**
         * Counts bytes consumed from the stream, including any skipped resume prefix, so that file
         * size minus sentBytes is always what remains to read.
         */
        var sentBytes: Long = 0

        private var fileInfo: DocumentUtils.FileInfo? = null

        /**
         * Caches only a successful lookup; after a SecurityException it returns null without
         * caching, so a later call tries again.
         */
        fun getFileInfo(context: Context): DocumentUtils.FileInfo? {
            if (fileInfo == null) {
                try {
                    fileInfo = DocumentUtils.getFileInfo(context, file)
                } catch (e: SecurityException) {
                    if (logs) {
                        logger.e(TAG, "Error getting file info", e)
                    }
                    return null
                }
            }
            return fileInfo
        }
    }

    /**
     * Parsed from every text reply; the naming policy maps request_id, error_code, file_size and
     * result.total_len onto these fields.
     */
    data class RequestResponse(
        var action: Action?,
        var requestId: Int,
        var success: Boolean,
        var result: Result?,
        var errorCode: ErrorCode?,
        var fileSize: Long
    ) {
        data class Result(val totalLen: Long, val complete: Boolean, val cancelled: Boolean)
    }

    interface Callback {
        fun onError(response: CommonResponse<*>)
        fun onSuccess(state: UploadState)
        fun onFailure(e: Exception)
    }

    companion object {

        private const val TAG = "FileUploadWebSocket"
        private val instances = HashMap<String, FileUploadWebSocket>()

        const val CHUNK_SIZE = 1000 * 512

        /**
         * Returns the cached instance for this evlevelUid, or creates one, registers it and
         * injects its dependencies before returning it.
         */
        fun getInstance(config: FbxConfiguration) = instances[config.evlevelUid] ?: run {
            FileUploadWebSocket(config).apply {
                instances[config.evlevelUid] = this
                EvlevelOsService.getComponent(config).inject(this)
            }
        }
    }

    private val gson = GsonBuilder()
        .serializeNulls()
        .disableHtmlEscaping()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .create()
    /**
     * Runs sendRunnable, abortRunnable and retried nextUpload calls on the main looper.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var socketState: SocketState = SocketState.closed
    /**
     * Pre-incremented for each outgoing request. Any reply whose requestId differs is ignored,
     * which discards late replies to earlier requests.
     */
    private var requestIdCounter = 0
    private val uploadQueue = ArrayList<Upload>()
    /**
     * Keyed by Upload identity; nextUpload moves an entry into currentCallback when its upload
     * starts.
     */
    private val callbacks = HashMap<Upload, Callback>()

    private var currentUpload: Upload? = null
    private var currentUploadState: UploadState? = null
    private var currentCallback: Callback? = null
    /**
     * Opened lazily by sendData for the current upload. disposeFileReader sets it back to null, so
     * the next upload opens its own Uri.
     */
    private var fileReader: InputStream? = null
    /**
     * Kept as RealWebSocket for queueSize, which sendData uses to hold back chunks.
     */
    private var webSocket: RealWebSocket? = null

    @Inject
    lateinit var _context: Lazy<Context>

    @Inject
    lateinit var _okHttpClient: Lazy<OkHttpClient>

    @Inject
    lateinit var _logger: Lazy<FbxLogger>

    @Inject
    lateinit var _logs: Lazy<Boolean>

    val context: Context
        get() = _context.get()

    val logger: FbxLogger
        get() = _logger.get()

    val logs: Boolean
        get() = _logs.get()

    /**
     * Reports the failure, returns to ready and advances the queue, so one broken upload does not
     * stall the files behind it.
     */
    private fun failUpload(client: FileUploadWebSocket, message: String) {
        client.currentCallback?.onFailure(Exception(message))
        client.socketState = SocketState.ready
        client.nextUpload()
    }

    /**
     * OkHttp invokes these callbacks on its own threads. Upload state is changed either under the
     * instance lock or through synchronized methods.
     */
    private val socketListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            if (logs) {
                logger.d(TAG, "opened")
            }
            // Marks the socket usable before nextUpload, which only starts a file when the state
            // is ready.
            socketState = SocketState.ready
            nextUpload()
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            if (logs) {
                logger.d(TAG, "<=== string message received: $text")
            }

            val result = gson.fromJson(StringReader(text), RequestResponse::class.java)

            synchronized(this@FileUploadWebSocket) {
            val upload = currentUpload ?: run {
                failUpload(this@FileUploadWebSocket, "No current upload")
                return
            }
            val fileInfo = upload.getFileInfo(context) ?: run {
                failUpload(this@FileUploadWebSocket, "Unable to get file info")
                return
            }

            // Drops replies to requests that have since been superseded, for example acks still in
            // flight when a cancel or finalize has been sent.
            if (result.requestId != requestIdCounter) {
                return
            }

            if (result.success) {
                when (result.action) {
                    // Start accepted: builds the UploadState with the local size, reports progress
                    // 0 and sends the first chunk.
                    Action.upload_start -> {
                        socketState = SocketState.uploading
                        currentUploadState = UploadState(
                            filename = fileInfo.name,
                            destinationPath = upload.destination,
                            fileSize = fileInfo.size
                        )
                        notifyUploadState(UploadState.State.uploading, 0)
                        sendData()
                    }
                    // Each chunk ack carries the server's running total_len. Posting sendRunnable
                    // here restarts sending if an earlier sendData call stopped at the 1 MiB queue
                    // limit.
                    Action.upload_data -> {
                        val totalLen = result.result
                        currentUploadState?.let {
                            if (socketState == SocketState.uploading && totalLen != null) {
                                it.notifyProgress(totalLen.totalLen, fileInfo.size)
                                handler.post(sendRunnable)
                            }
                        }
                    }
                    // Acted on only while finalizing. A complete result is reported with the
                    // server's total length; either way the queue moves on.
                    Action.upload_finalize -> {
                        if (socketState == SocketState.finalizing) {
                            result.result?.let {
                                if (it.complete) {
                                    if (logs) {
                                        logger.d(TAG, "Upload complete")
                                    }
                                    notifyUploadState(UploadState.State.complete, it.totalLen)
                                }
                            }
                            socketState = SocketState.ready
                            nextUpload()
                        }
                    }
                    // Returns to ready and advances the queue even when the result does not say
                    // cancelled.
                    Action.upload_cancel -> {
                        result.result?.let {
                            if (it.cancelled) {
                                if (logs) {
                                    logger.d(TAG, "Upload cancelled")
                                }
                                notifyUploadState(UploadState.State.cancelled, 0)
                            }
                        }
                        socketState = SocketState.ready
                        nextUpload()
                    }
                    else -> {
                    }
                }
            } else {
                // A name clash on start leaves the state at uploading until the caller picks an
                // action on the conflict state. With resume, resumeOffset becomes the server's
                // file size: 300000 bytes already on the server for a 1000000-byte file leaves
                // 700000, sent as 512000 then 188000.
                if (result.action == Action.upload_start && result.errorCode == ErrorCode.destination_conflict) {
                    currentUploadState = object : UploadState(
                        filename = fileInfo.name,
                        destinationPath = upload.destination,
                        fileSize = result.fileSize
                    ) {
                        override fun resumeUpload(forceBehavior: Force) {
                            socketState = SocketState.ready
                            if (forceBehavior == Force.resume) {
                                upload.resumeOffset = result.fileSize
                                createUpload(upload.destination, fileInfo.name, fileInfo.size, Force.resume)
                            } else {
                                createUpload(upload.destination, fileInfo.name, fileInfo.size, Force.overwrite)
                            }
                        }

                        override fun skipUpload() {
                            socketState = SocketState.ready
                            notifyUploadState(UploadState.State.complete, 0)
                            nextUpload()
                        }
                    }
                    notifyUploadState(UploadState.State.conflict, 0)
                } else {
                    // Any other failure: the same text is parsed again as a CommonResponse for the
                    // callback, pending sends stop, the reader is closed and the next file starts.
                    val errorResponseType = object : TypeToken<CommonResponse<*>>() {}
                    val errorResponse = gson.fromJson<CommonResponse<*>>(StringReader(text), errorResponseType.type)
                    currentCallback?.onError(errorResponse)
                    handler.removeCallbacks(sendRunnable)
                    disposeFileReader()
                    socketState = SocketState.ready
                    nextUpload()
                }
            }
            }
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            if (logs) {
                logger.d(TAG, "<=== byte message received: $bytes")
            }
        }

        // Only marks the socket closed; queued uploads wait until uploadFile sees closed and
        // reopens the socket.
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            if (logs) {
                logger.d(TAG, "closing: ($code) $reason")
            }
            socketState = SocketState.closed
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            if (logs) {
                logger.d(TAG, "closed: ($code) $reason")
            }
            socketState = SocketState.closed
        }

        // Reports the transport error, then abort closes the socket; the queue is not cleared.
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            if (logs) {
                logger.e(TAG, "failure", t)
            }
            currentCallback?.onFailure(Exception(t))
            abort()
        }
    }

    private val sendRunnable = Runnable { sendData() }

    private val abortRunnable = Runnable { abort() }

    /**
     * Closes the socket after a 5000 ms grace period, unless use is called first.
     */
    @Synchronized
    fun dispose() {
        handler.postDelayed(abortRunnable, 5000)
    }

    /**
     * Cancels a pending delayed abort so that a newly queued upload keeps the socket open.
     */
    @Synchronized
    fun use() {
        handler.removeCallbacks(abortRunnable)
    }

    /**
     * Updates the shared UploadState in place and passes it to onSuccess. Nothing is reported
     * before an UploadState exists, for example before the start reply arrives.
     */
    @Synchronized
    fun notifyUploadState(state: UploadState.State, fileSize: Long) {
        val uploadState = this.currentUploadState
        if (uploadState != null) {
            uploadState.state = state
            uploadState.fileSize = fileSize
        }
        val callback = this.currentCallback
        if (callback != null && uploadState != null) {
            callback.onSuccess(uploadState)
        }
    }

    @Synchronized
    fun openSocket() {
        // The websocket endpoint is formed by appending ws/upload/ directly to apiUrl.
        val url = configuration.apiUrl + "ws/upload/"
        if (logs) {
            logger.d(TAG, "Open socket : $url")
        }
        val request = Request.Builder().url(url).build()
        // Stays opening until onOpen sets ready; uploads queued meanwhile are started from there.
        socketState = SocketState.opening
        webSocket = _okHttpClient.get().newWebSocket(request, socketListener) as RealWebSocket
    }

    @Synchronized
    fun nextUpload() {
        // Bumping the counter with nothing queued turns any remaining reply into a stale one, then
        // the idle close is scheduled.
        if (uploadQueue.isEmpty()) {
            requestIdCounter++
            dispose()
        } else {
            use()
            // The upload stays queued when the socket is busy or not yet open; a later reply or
            // onOpen calls this again.
            if (socketState != SocketState.ready) {
                return
            }
            val upload = uploadQueue.removeAt(0)
            currentUpload = upload
            // Removed from the map so each callback belongs to exactly one started upload.
            currentCallback = callbacks.remove(upload)
            currentUploadState = null
            if (logs) {
                logger.d(TAG, "Next upload : ${upload.file}")
            }
            val fileInfo = upload.getFileInfo(context)
            if (fileInfo != null) {
                createUpload(upload.destination, fileInfo.name, fileInfo.size, null)
            } else {
                currentCallback?.onFailure(Exception("Invalid file : ${upload.file}"))
                // Posted rather than called directly, so a run of unreadable files is skipped one
                // handler turn at a time.
                handler.post { nextUpload() } // next upload in main thread
            }
        }
    }

    @Synchronized
    fun createUpload(dirname: String, filename: String, size: Long, force: UploadState.Force?) {
        // Pre-increment ties the reply to this request. The state is set to uploading before the
        // reply, which holds back other starts.
        val message = CreateUpload(++requestIdCounter, dirname, filename, size, force)
        val json = gson.toJson(message)
        socketState = SocketState.uploading
        if (logs) {
            logger.d(TAG, "===> [$requestIdCounter] Create upload : $json")
        }
        webSocket?.send(json)
    }

    @Synchronized
    fun sendData() {
        // Sends only while OkHttp's outgoing queue holds under 1048576 bytes and the state is
        // uploading. With no socket, the size counts as Long.MAX_VALUE, so nothing is sent.
        if ((webSocket?.queueSize() ?: Long.MAX_VALUE) < 1024 * 1024 && socketState == SocketState.uploading) {
            val upload = currentUpload ?: return
            val fileReader = fileReader ?: run {
                // If the resolver returns no stream, the call ends without a callback.
                val stream = context.contentResolver.openInputStream(upload.file) ?: return
                fileReader = stream
                if (upload.resumeOffset > 0) {
                    // skip may skip fewer bytes than asked; sentBytes records the count actually
                    // skipped.
                    upload.sentBytes = stream.skip(upload.resumeOffset) // move to first byte to send
                }
                stream
            }
            try {
                val fileInfo = upload.getFileInfo(context) ?: return
                // For a 1200000-byte file this gives reads of 512000, 512000 and 176000, after
                // which the remaining count is 0 and the upload is finalized.
                val bytesToRead = fileInfo.size - upload.sentBytes // bytes to send
                if (bytesToRead <= 0) {
                    if (logs) {
                        logger.d(TAG, "Sent ${upload.sentBytes} bytes")
                    }
                    handler.removeCallbacks(sendRunnable)
                    disposeFileReader()
                    finalizeUpload()
                    return
                }
                // okio's readByteString throws EOFException if the stream ends before the count.
                // That is caught below, which reports the failure and cancels this upload.
                val bytes = fileReader.readByteString(min(bytesToRead, CHUNK_SIZE.toLong()).toInt())
                upload.sentBytes += bytes.size

                webSocket?.send(bytes)
                if (logs) {
                    upload.getFileInfo(context)?.run {
                        logger.d(TAG, "===> [$requestIdCounter] Send ${bytes.size} bytes (${upload.sentBytes}/${size})")
                    }
                }
                // Keeps the loop going until the data is exhausted, the state changes or the queue
                // limit is reached.
                handler.post(sendRunnable)
            } catch (e: IOException) {
                e.printStackTrace()
                currentCallback?.onFailure(e)
                // Sends upload_cancel for the current upload; the queue advances when the cancel
                // reply arrives.
                cancelUpload(upload.id)
            }
        }
    }

    @Synchronized
    fun finalizeUpload() {
        // Set before sending, so that the upload_finalize reply passes the finalizing check in
        // onMessage.
        socketState = SocketState.finalizing
        webSocket?.send(gson.toJson(RequestData(Action.upload_finalize, ++requestIdCounter)))
        if (logs) {
            currentUpload?.getFileInfo(context)?.run {
                logger.d(TAG, "===> [$requestIdCounter] Finalize upload : $name")
            }
        }
    }

    @Synchronized
    internal fun cancelUpload(id: Int?) {
        if (currentUpload != null && currentUpload?.id == id) {
            handler.removeCallbacks(sendRunnable)
            socketState = SocketState.cancelling
            webSocket?.send(gson.toJson(RequestData(Action.upload_cancel, ++requestIdCounter)))
            disposeFileReader()
            if (logs) {
                currentUpload?.getFileInfo(context)?.run {
                    logger.d(TAG, "===> [$requestIdCounter] Cancel upload$name")
                }
            }
        } else if (uploadQueue.removeAll { it.id == id }) {
            logger.d(TAG, "===> Remove upload $id from queue")
            callbacks.keys.removeAll { it.id == id }
        }
    }

    @Synchronized
    fun abort() {
        if (logs) {
            logger.d(TAG, "Abort upload")
        }
        handler.removeCallbacks(sendRunnable)
        disposeFileReader()
        if (socketState != SocketState.closed) {
            webSocket?.close(1000, null)
            socketState = SocketState.closed
        }
    }

    @Synchronized
    fun disposeFileReader() {
        try {
            fileReader?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            fileReader = null
        }
    }

    @Synchronized
    fun uploadFile(destination: String, file: Uri, callback: Callback): Int {
        if (logs) {
            logger.d(TAG, "Upload file $file (state=$socketState)")
        }
        val upload = Upload(destination, file)
        uploadQueue.add(upload)
        callbacks[upload] = callback
        when (socketState) {
            SocketState.closed -> {
                openSocket()
            }
            SocketState.ready -> {
                nextUpload()
            }
            else -> {
                // the queued upload is started later by nextUpload
            }
        }
        return upload.id
    }

}
