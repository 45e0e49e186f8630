/*
 * Loads the box named by the boxId argument while being built, maps its hardware model to a
 * BoxType for the view and starts a reset request. The token that comes back is sent as a PROMPT
 * route. Request failures reach onError, where a denial is turned into the denied event instead of
 * the default handling. Confirming the denial dialog emits QUIT on the same route stream.
 */
package common.presentation.pairing.password.authorization.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import common.domain.analytics.start.AnalyticsPasswordUseCase
import common.domain.box.model.BoxModel
import common.domain.box.usecase.BoxUseCase
import common.domain.box.usecase.PasswordUseCase
import common.presentation.common.model.BoxType
import common.presentation.common.model.CommonExceptionType
import common.presentation.common.model.ExceptionItem
import common.presentation.common.viewmodel.RequestStatusViewModel
import common.presentation.pairing.password.authorization.model.Route
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

class PasswordResetAuthorizationViewModel(
    override val savedStateHandle: SavedStateHandle,
    box: BoxUseCase,
    private val passwordUseCase: PasswordUseCase,
    private val statsUseCase: AnalyticsPasswordUseCase,
) : RequestStatusViewModel(null) {
    /**
     * Every read goes back to savedStateHandle, and a missing argument throws, so construction
     * fails when the argument is missing because init reads it.
     */
    val boxId by ViewModelArgumentProperty<Any?, String>(this)

    private val _boxType = MutableLiveData<BoxType>()
    val boxType: LiveData<BoxType> = _boxType

    private val _route = SingleLiveEvent<Route>()
    val route: LiveData<Route> = _route

    private val _denied = SingleLiveEvent<Unit>()
    val denied: LiveData<Unit> = _denied

    init {
        // The lookup runs synchronously on the thread that creates the view model.
        val model = box.repository.getBox(boxId).model
        _boxType.value = when (model) {
            BoxModel.Type.REVOLUTION -> BoxType.REVOLUTION
            BoxModel.Type.MINI -> BoxType.MINI
            BoxModel.Type.DELTA -> BoxType.DELTA
            BoxModel.Type.ONE -> BoxType.ONE
            // V8 and V8_ILIAD share the V8 animation; any unlisted type becomes UNKNOWN.
            BoxModel.Type.V8, BoxModel.Type.V8_ILIAD -> BoxType.V8
            else -> BoxType.UNKNOWN
        }

        // If askPasswordReset throws, the route is never set and the failure goes to errorHandler.
        viewModelScope.launch(errorHandler) {
            _route.value = Route.PROMPT(
                passwordUseCase.repository.askPasswordReset(boxId).resetToken
            )
        }
    }

    fun onDeniedDialogConfirmation() {
        _route.value = Route.QUIT
    }

    override fun onError(exceptionItem: ExceptionItem) {
        // A denial is absorbed here. Emitting null on a Unit stream is enough to trigger the
        // dialog, and returning early skips the base handling.
        if (exceptionItem.type === CommonExceptionType.PASSWORD_RESET_DENIED) {
            _denied.value = null
            return
        }

        super.onError(exceptionItem)
    }

    fun setCurrentScreen(screenClass: KClass<out Any>) {
        // The screen name stays the same whatever class is passed.
        statsUseCase.repository.setCurrentScreen(screenClass, "pwdResetBoxConfirm")
    }
}
