/*
 * Tracks one upload's file name, size, destination and state, which starts as uploading; internal
 * setters let only this module update them.
 */
package fr.evlevel.android.fbxosapi.api.entity

open class UploadState(filename: String, destinationPath: String, fileSize: Long) {
    enum class Force {
        overwrite, resume
    }

    enum class State {
        uploading, complete, conflict, cancelled
    }

    interface ProgressListener {
        fun onProgress(state: UploadState, uploaded: Long, total: Long)
    }

    var progressListener: ProgressListener? = null

    var filename: String = filename
        internal set

    var fileSize: Long = fileSize
        internal set

    var destinationPath: String = destinationPath
        internal set

    var state: State = State.uploading
        internal set

    /**
     * Does nothing when no listener is set; the listener receives this instance.
     */
    internal fun notifyProgress(uploaded: Long, total: Long) {
        progressListener?.onProgress(this, uploaded, total)
    }

    /**
     * Empty in this open class; subclasses override it.
     */
    open fun resumeUpload(forceBehavior: Force) {
    }

    open fun skipUpload() {
    }
}
