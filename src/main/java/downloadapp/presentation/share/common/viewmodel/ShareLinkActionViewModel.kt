/*
 * Turns the action picked for one share link into an event for the screen, and carries out copy,
 * share and delete for that link. onActionSelected maps an action type to an Intention and emits
 * it through shareLinkIntention. share emits the intent built by intentUseCase through
 * startActivity. delete removes the link inside the box named by the screen arguments, then emits
 * refresh.
 */
package downloadapp.presentation.share.common.viewmodel

import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import common.domain.system.usecase.SystemServicesUseCase
import common.presentation.common.viewmodel.RequestStatusViewModel

import downloadapp.domain.share.usecase.ShareIntentUseCase
import downloadapp.domain.share.usecase.ShareLinkUseCase
import downloadapp.presentation.share.action.model.ShareAction
import downloadapp.presentation.share.common.model.ShareLink

import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import fr.evlevel.lib.ui.core.viewmodel.argument

import kotlinx.coroutines.launch

class ShareLinkActionViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: ShareLinkUseCase,
    private val systemUseCase: SystemServicesUseCase,
    private val intentUseCase: ShareIntentUseCase,
) : RequestStatusViewModel(null) {
    /**
     * Read through the argument delegate, and sent with every delete call alongside the link id.
     */
    private val boxId by argument<String>()

    /**
     * Each variant carries the link it acts on, so an observer can handle all three through the
     * shared shareLink property.
     */
    sealed interface Intention {
        val shareLink: ShareLink

        class Copy(override val shareLink: ShareLink) : Intention
        class Share(override val shareLink: ShareLink) : Intention
        class Delete(override val shareLink: ShareLink) : Intention
    }

    private val _shareLinkIntention = SingleLiveEvent<Intention>()
    val shareLinkIntention: LiveData<Intention> = _shareLinkIntention

    private val _startActivity = SingleLiveEvent<Intent>()
    val startActivity: LiveData<Intent> = _startActivity

    private val _refresh = SingleLiveEvent<Unit>()
    val refresh: LiveData<Unit> = _refresh

    fun copy(label: String?, url: String) {
        systemUseCase.repository.copyInClipboard(
            label,
            url,
        )
    }

    fun onActionSelected(
        actionType: ShareAction.Type,
        link: ShareLink,
    ) {

        when (actionType) {
            ShareAction.Type.COPY -> Intention.Copy(link)
            ShareAction.Type.SHARE -> Intention.Share(link)
            ShareAction.Type.DELETE -> Intention.Delete(link)
            // CANCEL maps to null, so the let below is skipped and no intention is emitted for it.
            ShareAction.Type.CANCEL -> null
        }?.let {
            _shareLinkIntention.value = it
        }
    }

    fun share(title: String?, text: String) {
        // The intent is emitted rather than started here, because starting it needs an activity
        // context that this view model does not hold.
        _startActivity.value = intentUseCase.repository.share(
            title,
            text,
        )
    }

    fun delete(id: String) {
        viewModelScope.launch(errorHandler) {
            useCase.shareLinkRepository.delete(
                boxId,
                id,
            )
            // Runs only if delete returns without throwing. A failure goes to errorHandler and
            // skips the refresh.
            _refresh.value = Unit
        }
    }
}
