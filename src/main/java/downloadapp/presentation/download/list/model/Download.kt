/*
 * Models one download in the list: its task info, whether it is active or done, its state, and the
 * single action its button offers.
 */
package downloadapp.presentation.download.list.model

import downloadapp.presentation.download.common.model.DownloadState
import downloadapp.presentation.download.common.model.DownloadTaskInfo

data class Download(
    val info: DownloadTaskInfo,
    val type: Type,
    val state: DownloadState,
    val action: Action,
) {

    sealed interface Action {

        class ShowFile(val path: String) : Action

        sealed interface ChangeState : Action {
            val isEnabled: Boolean

            class Resume(
                override val isEnabled: Boolean,
                val downloadId: Long,
            ) : ChangeState

            class Pause(
                override val isEnabled: Boolean,
                val downloadId: Long,
            ) : ChangeState

            class Retry(
                val downloadId: Long,
            ) : ChangeState {
                /**
                 * Retry can always be pressed, so it takes no enabled flag.
                 */
                override val isEnabled: Boolean = true
            }
        }
    }

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it, and a copy starts
     * at false.
     */
    var isActionLoading: Boolean = false

    enum class Type {
        ACTIVE, DONE
    }
}
