/*
 * Holds the details-screen state of one download. It has task info and state, an optional transfer
 * rate, and info entries that mappers turn into pages. It also holds an optional action with a
 * loading flag.
 */
package downloadapp.presentation.download.details.model

import downloadapp.presentation.download.common.model.DownloadState
import downloadapp.presentation.download.common.model.DownloadTaskInfo

data class DownloadDetails(
  val info: DownloadTaskInfo,
  val state: DownloadState,
  val transferRate: Rate?,
  val detailInfo: Collection<Info>,
  val action: Action?,
  val isActionLoading: Boolean,
) {
  /**
   * Info entries also live in other files of this package, which Kotlin allows for a sealed
   * interface within the same package and module.
   */
  sealed interface Info {
    data class Upload(
      val sentBytes: Long,
      val uploadRatio: Int,
    ) : Info
  }

  sealed interface Action {
    val isEnabled: Boolean

    sealed interface Pause : Action {
      class Download(override val isEnabled: Boolean) : Pause
      class Upload(override val isEnabled: Boolean) : Pause
    }

    /**
     * Retry is always enabled, while Pause and Resume take the flag in their constructors.
     */
    class Retry : Action {
      override val isEnabled: Boolean
        get() = true
    }

    sealed interface Resume : Action {
      class Download(override val isEnabled: Boolean) : Resume
      class Upload(override val isEnabled: Boolean) : Resume
    }
  }

  /**
   * Either speed may be null, and both speeds share one unit.
   */
  data class Rate(
    val upload: Double?,
    val download: Double?,
    val unit: Unit,
  ) {
    enum class Unit {
      KILOBYTE_SECOND,
      MEGABYTE_SECOND,
      GIGABYTE_SECOND,
    }
  }
}
