/*
 * Turns bottom-bar tab ids into destinations and publishes navigation state to observers. A tab
 * click sets a lasting destination, while a reclick or a root reclick fires a one-shot event
 * instead. setDestination can also emit a tab id, so the bar selection follows navigation started
 * in code. On construction it reads boxId from saved state, and if that box is not authorized it
 * fires goToRouter. setStartDestination applies only when no destination exists yet.
 */
package downloadapp.presentation.main.viewmodel

import androidx.annotation.IdRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import common.domain.box.usecase.BoxUseCase
import common.presentation.common.viewmodel.RequestStatusViewModel

import downloadapp.presentation.main.model.BottomBarDestination

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent

class BottomBarViewModel(
  override val savedStateHandle: SavedStateHandle,
  boxUseCase: BoxUseCase,
) : RequestStatusViewModel(null) {

  /**
   * The delegate reads this from savedStateHandle on every access, and init reads it, so a missing
   * argument makes construction throw IllegalArgumentException.
   */
  private val boxId: String by BottomBarViewModelArgumentDelegate<BottomBarViewModel, String>(this)

  private val _destination: MutableLiveData<BottomBarDestination> = MutableLiveData()
  val destination: LiveData<BottomBarDestination> = _destination

  private val _tabReclick = SingleLiveEvent<BottomBarDestination>()
  val tabReclick: LiveData<BottomBarDestination> = _tabReclick

  private val _tabReclickAction = SingleLiveEvent<Unit>()
  val tabReclickAction: LiveData<Unit> = _tabReclickAction

  private val _selectTab = SingleLiveEvent<Int>()
  val selectTab: LiveData<Int> = _selectTab

  private val _goToRouter = SingleLiveEvent<Unit>()
  val goToRouter: LiveData<Unit> = _goToRouter

  init {
    if (!boxUseCase.repository.isBoxAuthorized(boxId)) {
      // Uses a null payload, because observers react to the event itself and not to its value.
      _goToRouter.setValue(null)
    }
  }

  fun onBottomBarButtonClicked(@IdRes id: Int) {
    // Any id not listed falls back to the home destination, which is Files with no argument.
    _destination.setValue(when (id) {
      R.id.files -> BottomBarDestination.Files(null)
      R.id.download -> BottomBarDestination.Download
      R.id.share -> BottomBarDestination.Share
      R.id.more -> BottomBarDestination.More
      else -> HOME_DESTINATION
    })
  }

  /**
   * Uses the same id mapping as clicks, but publishes it on tabReclick and leaves destination
   * unchanged.
   */
  fun onBottomBarButtonReclicked(@IdRes id: Int) {
    _tabReclick.setValue(when (id) {
      R.id.files -> BottomBarDestination.Files(null)
      R.id.download -> BottomBarDestination.Download
      R.id.share -> BottomBarDestination.Share
      R.id.more -> BottomBarDestination.More
      else -> HOME_DESTINATION
    })
  }

  fun onRootTabReclick() = _tabReclickAction.setValue(null)

  /**
   * With selectTab, the tab id is emitted after the destination, so the bar selection follows
   * programmatic navigation; the tab's own click then finds its graph already set and keeps it.
   */
  fun setDestination(destination: BottomBarDestination, selectTab: Boolean) {
    _destination.setValue(destination)
    if (selectTab) {
      _selectTab.setValue(
        when (destination) {
          is BottomBarDestination.Files -> R.id.files
          BottomBarDestination.Download -> R.id.download
          BottomBarDestination.Share -> R.id.share
          BottomBarDestination.More -> R.id.more
        }
      )
    }
  }

  fun setStartDestination(startDestination: BottomBarDestination?) {
    // Only the first start destination takes effect; once a click or an earlier call has set one,
    // later calls do nothing.
    if (_destination.value == null) {
      setDestination(startDestination ?: HOME_DESTINATION, true)
    }
  }

  companion object {
    @IdRes
    val HOME_ID = R.id.files
    private val HOME_DESTINATION = BottomBarDestination.Files(null)
  }
}
