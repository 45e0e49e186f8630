/*
 * Keeps the share link received as a navigation argument and turns the dialog's button actions
 * into effects. The link is read from the saved-state argument during construction and seeded into
 * shareLink, which the view holder observes. onShare and onDone publish events through
 * startActivity and quit for the screen to act on. onCopy writes to the clipboard directly through
 * the system use case.
 */
package downloadapp.presentation.file.list.dialog.share.confirm.viewmodel

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import common.domain.system.usecase.SystemServicesUseCase
import downloadapp.domain.analytics.share.AnalyticsShareUseCase
import downloadapp.domain.review.FileReviewUseCase
import downloadapp.domain.share.usecase.ShareIntentUseCase
import downloadapp.presentation.share.common.model.ShareLink
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument
import fr.evlevel.lib.ui.core.viewmodel.argument
import kotlin.reflect.KClass

class ShareDialogConfirmViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: ShareIntentUseCase,
    private val systemUseCase: SystemServicesUseCase,
    private val statUseCase: AnalyticsShareUseCase,
    private val reviewUseCase: FileReviewUseCase
) : ViewModel(), ArgumentViewModel {

    @ViewModelArgument("shareLink")
    private val initialShareLink: ShareLink by argument()
    /**
     * Reading initialShareLink here means the argument has to be present when the view model is
     * created, not later.
     */
    private val _shareLink = MutableLiveData(initialShareLink)
    val shareLink: LiveData<ShareLink> = _shareLink

    /**
     * Only the read-only LiveData views are public, so the view can observe but never post.
     */
    private val _startActivity = SingleLiveEvent<Intent>()
    val startActivity: LiveData<Intent> = _startActivity

    private val _quit = SingleLiveEvent<Unit>()
    val quit: LiveData<Unit> = _quit

    fun onCopy(title: String) {
        // Only the link's url is copied; the title goes along as the clip's label, and a null
        // value copies nothing.
        shareLink.value?.let {
            systemUseCase.copyInClipboard(title, it.url)
        }
    }

    fun onDone() {
        // The engaging action is reported before quit is emitted.
        reviewUseCase.triggerEngagingAction()
        // Observers react to the event itself.
        _quit.value = Unit
    }

    fun onShare(title: String, text: String) {
        // This only publishes the intent the use case builds; starting it is left to the
        // startActivity observer.
        _startActivity.value = useCase.share(title, text)
    }

    fun setCurrentScreen(screenClass: KClass<*>) {
        // The screen is always reported as addSharesConfirmation, whatever class is passed in.
        statUseCase.setCurrentScreen(screenClass, "addSharesConfirmation")
    }
}
