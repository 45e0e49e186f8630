/*
 * Sends a multipart upload request over a websocket rather than as the HTTP call it wraps.
 * process() reads the destination and source path from the multipart parts and starts the upload
 * through the FileUploadWebSocket obtained for the configuration. It keeps the returned id so
 * cancel() can stop that same upload. Websocket progress, completion, cancellation and errors are
 * routed back through the FbxCall notification methods. The logs and configuration properties must
 * be set before process() or cancel() run.
 */
package fr.evlevel.android.fbxosapi.core.call

import android.net.Uri

import dagger.Lazy

import fr.evlevel.android.fbxosapi.FbxConfiguration
import fr.evlevel.android.fbxosapi.api.ErrorCode
import fr.evlevel.android.fbxosapi.api.entity.CommonResponse
import fr.evlevel.android.fbxosapi.api.entity.UploadState
import fr.evlevel.android.fbxosapi.core.error.ApiException
import fr.evlevel.android.fbxosapi.core.socket.FileUploadWebSocket

import java.io.IOException
import java.nio.charset.Charset
import java.util.regex.Matcher
import java.util.regex.Pattern

import okhttp3.MultipartBody
import okhttp3.RequestBody

import okio.Buffer

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call

class FbxUploadCall : FbxCall<UploadState> {

    /**
     * When true, process() logs the file and destination it parsed before starting the upload.
     */
    lateinit var logs: Lazy<Boolean>
    /**
     * Id returned by uploadFile; it stays null until process() has started an upload, so an
     * earlier cancel() passes null.
     */
    var uploadId: Int? = null
    lateinit var configuration: Lazy<FbxConfiguration>

    @Suppress("UNCHECKED_CAST")
    constructor(fbxUploadCall: FbxUploadCall) : super(fbxUploadCall) {
        // configuration and logs are carried over, so a retry can run process(); uploadId starts as
        // null.
        configuration = fbxUploadCall.configuration
        logs = fbxUploadCall.logs
    }

    /**
     * Builds from the Retrofit call whose multipart request holds the upload fields; logs and
     * configuration are lateinit and must be assigned after this constructor.
     */
    constructor(call: Call<CommonResponse<UploadState>>) : super(call)

    override fun cloneForRetry(): FbxCall<UploadState> {
        return FbxUploadCall(this)
    }

    /**
     * Cancels the websocket upload identified by uploadId; the wrapped Retrofit call is not
     * touched here.
     */
    override fun cancel() {
        val webSocket = FileUploadWebSocket.getInstance(configuration.get())
        webSocket.cancelUpload(uploadId)
    }

    override fun process() {
        val body: RequestBody? = retrofitCall.request().body
        // Any other body type leaves the call with no upload started and no callback notified.
        if (body is MultipartBody) {

            try {
                val buffer = Buffer()
                var file: String? = null
                var destination: String? = null
                for (part in body.parts) {

                    // One buffer is reused for every part, so it is cleared before each part's
                    // body is written into it.
                    buffer.clear()
                    part.body.writeTo(buffer)
                    val charset = Charset.defaultCharset()
                    val bodyText = buffer.readString(buffer.size, charset)

                    // A part missing headers or a Content-Disposition header returns from
                    // process() at once, with no upload started and no failure notified.
                    val headers = part.headers ?: return
                    val contentDisposition = headers["Content-Disposition"] ?: return

                    // Extracts the quoted name value without regard to case; for example
                    // form-data; name="destination" gives destination. If the pattern does not
                    // match, replaceFirst returns the header unchanged and none of the field names
                    // below match.
                    val pattern = Pattern.compile("(?i)^.*name=\"([^\"]+)\".*$")
                    val matcher: Matcher = pattern.matcher(contentDisposition)
                    val fieldName: String = matcher.replaceFirst("$1")

                    if ("destination" == fieldName) {
                        // Quotes are stripped before the destination text is URI-decoded.
                        destination = Uri.decode(bodyText.replace("\"", ""))
                    } else if ("file" == fieldName) {
                        // A file part is JSON whose path entry names the source, while a sourceUri
                        // part gives the source as plain text; if both appear, the later part
                        // wins.
                        val jsonObject = JSONObject(bodyText)
                        file = jsonObject.getString("path")
                    } else if ("sourceUri" == fieldName) {
                        file = bodyText
                    }
                }

                if (logs.get()) {
                    logger.d(
                        "FbxUploadCall",
                        "Process file upload : file=$file, destination=$destination"
                    )
                }

                // Without both a destination and a source, no upload starts and the callback is
                // not called.
                if (destination != null && file != null) {
                    val uri: Uri = Uri.parse(file)
                    val webSocket = FileUploadWebSocket.getInstance(configuration.get())
                    uploadId = webSocket.uploadFile(
                        destination,
                        uri,
                        object : FileUploadWebSocket.Callback {
                            override fun onSuccess(result: UploadState) {
                                when (result.state) {
                                    UploadState.State.complete -> {
                                        notifySuccess(result)
                                    }
                                    UploadState.State.cancelled -> {
                                        // This calls the FbxCall cancel rather than the override
                                        // above, so the websocket is not asked to cancel the
                                        // upload again.
                                        super@FbxUploadCall.cancel()
                                    }
                                    else -> {
                                        // Intermediate states go straight to the callback's
                                        // onSuccess and bypass notifySuccess, so each progress
                                        // update reaches the caller.
                                        callback?.onSuccess(result)
                                    }
                                }
                            }

                            override fun onError(errorResponse: CommonResponse<*>) {
                                // An auth_required error goes through handleApiError; every other
                                // API error is reported as a failure.
                                if (errorResponse.errorCode == ErrorCode.auth_required) {
                                    handleApiError(ApiException(errorResponse))
                                } else {
                                    notifyFailure(ApiException(errorResponse))
                                }
                            }

                            override fun onFailure(exception: Exception) {
                                notifyFailure(exception)
                            }
                        })
                }
            } catch (e: IOException) {
                // Parse errors are printed and reported to the callback as a failure.
                e.printStackTrace()
                notifyFailure(e)
            } catch (e: JSONException) {
                e.printStackTrace()
                notifyFailure(e)
            }

        }
    }
}
