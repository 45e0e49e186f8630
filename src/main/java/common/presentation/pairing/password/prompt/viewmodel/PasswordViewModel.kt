/*
 * Drives a password prompt for a box. On construction it picks a Password state from the
 * passwordAction argument or, failing that, from the box's AuthorizationState, then starts a
 * debounced quality check. Each text change updates _password and restarts that check. validate
 * waits for any pending check, then submits either a shared-box authorization (Clone) or
 * sendPassword, publishes a login result into validationStatus, and emits a route after a
 * one-second pause. preValidateJob and validateAfterCheck are shared between preValidate and
 * validate, and clearing the model before any route was emitted sets the current box to null.
 */
package common.presentation.pairing.password.prompt.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import common.domain.analytics.start.AnalyticsPasswordUseCase
import common.domain.box.model.AuthorizationState
import common.domain.box.model.PasswordChangeResult
import common.domain.box.model.PasswordQuality
import common.domain.box.usecase.CurrentBoxUseCase
import common.domain.box.usecase.PasswordUseCase
import common.presentation.common.model.ExceptionItem
import common.presentation.common.model.PasswordCheckStatus
import common.presentation.common.viewmodel.RequestStatusViewModel
import common.presentation.pairing.password.prompt.mapper.PasswordQualityMapper
import common.presentation.pairing.password.prompt.model.Password
import common.presentation.pairing.password.prompt.model.PasswordAction
import common.presentation.pairing.password.prompt.model.PasswordCheckResult
import common.presentation.pairing.password.prompt.model.PasswordCheckResultItem
import common.presentation.pairing.password.prompt.model.Route

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.reflect.KClass

import common.domain.box.model.PasswordAction as DomainPasswordAction

class PasswordViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: PasswordUseCase,
    private val boxUseCase: CurrentBoxUseCase,
    private val statsUseCase: AnalyticsPasswordUseCase,

    ) : RequestStatusViewModel() {
    /**
     * Both delegates re-read savedStateHandle on each access and throw when their key is missing;
     * init always reads passwordAction, so a missing action makes construction fail.
     */
    val boxId: String by BoxIdArgument<String, PasswordViewModel>(this)
    val passwordAction: PasswordAction by PasswordActionArgument<PasswordAction, PasswordViewModel>(this)
    private val _password = MutableLiveData<Password>()
    val password: LiveData<Password> = _password
    private val _validationStatus = MutableLiveData<PasswordCheckResult>()
    val validationStatus: LiveData<PasswordCheckResult> = _validationStatus
    private val _error = MutableLiveData<ExceptionItem>()
    val error: LiveData<ExceptionItem> = _error
    private val _route = SingleLiveEvent<Route>()
    val route: LiveData<Route> = _route
    /**
     * Holds the state chosen in init and is assigned only there, while _password is replaced on
     * every text change.
     */
    private lateinit var _initialState: Password
    /**
     * preValidateJob is the latest debounced quality check; validateAfterCheck keeps validate from
     * registering more than one completion callback on it.
     */
    private var preValidateJob: Job? = null
    private var validateAfterCheck = false

    override fun onError(item: ExceptionItem) {
        _error.value = item
    }

    init {
        val initialState = when (passwordAction) {
            is PasswordAction.Clone -> Password.State.Clone
            is PasswordAction.Reset ->
                Password.State.New.RESET((passwordAction as PasswordAction.Reset).resetToken)

            else -> {
                // The box's stored authorization state is consulted only when the action is
                // neither Clone nor Reset: CONNECT and UPDATE open a login, INIT_PWD asks for a
                // first password.
                when (useCase.getAuthorizationState(boxId)) {
                    AuthorizationState.CONNECT -> Password.State.Login.CONNECT
                    AuthorizationState.UPDATE -> Password.State.Login.UPDATE
                    AuthorizationState.INIT_PWD -> Password.State.New.FIRST
                }
            }
        }
        val action = when (initialState) {
            Password.State.New.FIRST -> DomainPasswordAction.Create
            is Password.State.New.RESET -> DomainPasswordAction.Reset(initialState.token)
            is Password.State.Login -> DomainPasswordAction.Login
            is Password.State.Clone -> DomainPasswordAction.Login
        }
        // needQualityCheck is true exactly when the derived action is not Login, e.g. INIT_PWD
        // gives Create and true, CONNECT or Clone gives Login and false; newPassword starts null.
        _initialState = Password(initialState, action != DomainPasswordAction.Login, null)
        _password.value = _initialState
        // Runs a first check before any typing, so validationStatus gets a value for the not yet
        // entered password, sent as empty text.
        preValidate()
    }

    fun preValidate() {
        // Does nothing until _password has a value; cancelling the earlier job means only the
        // check for the latest text can write validationStatus.
        _password.value?.let { password ->
            preValidateJob?.cancel()
            preValidateJob = viewModelScope.launch(errorHandler) {
                delay(DEBOUNCE) // To avoid calling the validation system on each letter entered
                // A null needQualityCheck is passed as false.
                val checkState: PasswordQuality = useCase.checkPasswordQuality(
                    boxId,
                    password.newPassword.orEmpty(),
                    password.needQualityCheck ?: false
                )
                // validate reads isValid from this mapped status before submitting.
                _validationStatus.value = PasswordQualityMapper(checkState)
            }
        }
    }

    fun onNewPassword(newPassword: String) {
        // Identical text returns early, so the same value neither rebuilds Password nor restarts
        // the 250 ms debounce.
        if (newPassword == _password.value?.newPassword) return
        _password.value?.let {
            // A new Password is built rather than mutated, keeping the state and needQualityCheck.
            _password.value = Password(
                state = it.state,
                needQualityCheck = it.needQualityCheck,
                newPassword = newPassword
            )
            preValidate()
        }
    }

    fun validate() {
        // The check of newer text is still pending: validate once it has reported.
        preValidateJob?.takeIf { it.isActive }?.let { check ->
            if (!validateAfterCheck) {
                validateAfterCheck = true
                // With two validate presses during the debounce, only the first registers a
                // callback. The callback retries validate only when the check completed normally;
                // if a new keystroke cancelled it, cause is a CancellationException and the
                // request is dropped.
                check.invokeOnCompletion { cause ->
                    validateAfterCheck = false
                    if (cause == null) validate()
                }
            }
            return
        }
        // Submission requires the latest status to report valid; no status yet also returns.
        if (_validationStatus.value?.isValid != true) return
        preValidateJob?.cancel()
        _password.value?.let { password ->
            if (passwordAction is PasswordAction.Clone) {
                // The casts are needed because passwordAction is a delegated property, which
                // Kotlin cannot smart-cast after the is check.
                val appName = (passwordAction as PasswordAction.Clone).appName
                val appVersion = (passwordAction as PasswordAction.Clone).appVersion
                val boxTokenHash = (passwordAction as PasswordAction.Clone).boxTokenHash
                viewModelScope.launch(errorHandler) {
                    // setLoading and setDone bracket the request; if the request throws, setDone
                    // is skipped here and errorHandler receives the exception.
                    setLoading()
                    val result = useCase.authorizeSharedBox(
                        boxId,
                        appName,
                        appVersion,
                        password.newPassword.orEmpty(),
                        boxTokenHash,
                    )
                    // The quality status is replaced by a single LOGIN item, VALID with good_login
                    // on success or FAILED with bad_login otherwise, plus an empty second list.
                    _validationStatus.value = PasswordCheckResult(
                        result.isSuccess,
                        listOfNotNull(
                            if (result.isSuccess) PasswordCheckResultItem(
                                PasswordCheckResultItem.Type.LOGIN,
                                PasswordCheckStatus.VALID,
                                R.string.good_login
                            ) else PasswordCheckResultItem(
                                PasswordCheckResultItem.Type.LOGIN,
                                PasswordCheckStatus.FAILED,
                                R.string.bad_login
                            )
                        ),
                        emptyList()
                    )
                    // On success the result stays visible for PASSWORD_CONFIRMATION_DELAY (1 s)
                    // before routing: a PasswordChangeResult goes to ResetConfirmation, any other
                    // success to Router.
                    if (result.isSuccess) {
                        delay(PASSWORD_CONFIRMATION_DELAY)
                        _route.value =
                            if (result is PasswordChangeResult) {
                                Route.ResetConfirmation
                            } else {
                                Route.Router
                            }
                    }
                    setDone()
                }
            } else {
                viewModelScope.launch(errorHandler) {
                    setLoading()
                    // The action sent is derived from the current state with the same mapping init
                    // uses.
                    val result = useCase.sendPassword(
                        boxId, when (password.state) {
                            Password.State.New.FIRST -> DomainPasswordAction.Create
                            is Password.State.New.RESET -> DomainPasswordAction.Reset(password.state.token)
                            is Password.State.Login -> DomainPasswordAction.Login
                            is Password.State.Clone -> DomainPasswordAction.Login
                        }, password.newPassword.orEmpty()
                    )
                    // For New states (first password or reset) the quality status is kept rather
                    // than replaced by a login item.
                    if (password.state !is Password.State.New) {
                        _validationStatus.value = PasswordCheckResult(
                            result.isSuccess,
                            listOfNotNull(
                                if (result.isSuccess) PasswordCheckResultItem(
                                    PasswordCheckResultItem.Type.LOGIN,
                                    PasswordCheckStatus.VALID,
                                    R.string.good_login
                                ) else PasswordCheckResultItem(
                                    PasswordCheckResultItem.Type.LOGIN,
                                    PasswordCheckStatus.FAILED,
                                    R.string.bad_login
                                )
                            ),
                            emptyList()
                        )
                    }
                    if (result.isSuccess) {
                        delay(PASSWORD_CONFIRMATION_DELAY)
                        _route.value =
                            if (result is PasswordChangeResult) {
                                Route.ResetConfirmation
                            } else {
                                Route.Router
                            }
                    }
                    setDone()
                    // Analytics are sent after setDone and only on success, with the same labels
                    // whatever the state.
                    if (result.isSuccess) {
                        statsUseCase.onDisplay(
                            "modifiedPwd",
                            "successPwd",
                        )
                    }
                }
            }
        }
    }

    fun onHelpButtonClicked() {
        _route.value = Route.Help
    }

    /**
     * Branches on the state chosen in init: FIRST, CONNECT and UPDATE all route to Reset(boxId)
     * and differ only in analytics labels; Clone gets ResetNotAvailable and a reset in progress
     * does nothing.
     */
    fun onForgottenPasswordClicked() {
        val password = _initialState
        when (password.state) {
            Password.State.New.FIRST,
            Password.State.Login.CONNECT,
                -> {
                statsUseCase.onClick(
                    "needPwd",
                    "forgottenPwd",
                )
                _route.value = Route.Reset(boxId)
            }

            Password.State.Login.UPDATE -> {
                statsUseCase.onClick(
                    "modifiedPwd",
                    "forgottenPwd",
                )
                _route.value = Route.Reset(boxId)
            }

            Password.State.Clone -> _route.value = Route.ResetNotAvailable

            is Password.State.New.RESET -> Unit
        }
    }

    /**
     * Reports the screen to analytics under a name chosen from the current password state; nothing
     * is sent before _password has a value.
     */
    fun setCurrentScreen(screenClass: KClass<*>) {
        _password.value?.let { password ->
            when (password.state) {
                Password.State.Clone -> statsUseCase.setCurrentScreen(
                    screenClass,
                    "connectPrePaired",
                )

                Password.State.Login.CONNECT -> statsUseCase.setCurrentScreen(
                    screenClass,
                    "connectPwdNeeded",
                )

                Password.State.Login.UPDATE -> statsUseCase.setCurrentScreen(
                    screenClass,
                    "connectPwdModified",
                )

                Password.State.New.FIRST -> statsUseCase.setCurrentScreen(
                    screenClass,
                    "connectPwdCreate",
                )

                is Password.State.New.RESET -> statsUseCase.setCurrentScreen(
                    screenClass,
                    "pwdResetNew",
                )
            }
        }
    }

    fun skipPassword() {
        // Sets the current box to null.
        boxUseCase.setCurrentBox(null)
    }

    override fun onCleared() {
        // isInitialized is true once any route value has been set, including Help, so opening help
        // before leaving keeps the current box.
        if (!route.isInitialized) {
            // No route was ever emitted: leave without a current box
            skipPassword()
        }
    }

    companion object {
        /**
         * The pause before routing after success (1 s) and the debounce before each quality check
         * (250 ms).
         */
        private const val PASSWORD_CONFIRMATION_DELAY = 1_000L
        private const val DEBOUNCE = 250L
    }
}
