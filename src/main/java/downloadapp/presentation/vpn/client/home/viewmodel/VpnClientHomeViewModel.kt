/*
 * Drives a screen that lists the VPN clients of the box named by the boxId argument. It loads the
 * clients through VpnClientUseCase, maps them to presentation models, publishes them in vpnClients
 * and records a usage property through the analytics use case. User actions become one-shot route
 * or delete-confirmation events, or use-case calls followed by a reload. A lifecycle-bound polling
 * job feeds updates into the same onVpnClients path and is cancelled before enable or delete
 * actions and when an empty list arrives. Screen status and per-action status (actionStatus) are
 * tracked separately.
 */
package downloadapp.presentation.vpn.client.home.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import common.presentation.common.model.RequestStatus
import common.presentation.common.viewmodel.RequestStatusViewModel

import downloadapp.domain.analytics.vpn.model.AnalyticsVpnClient
import downloadapp.domain.analytics.vpn.usecase.AnalyticsVpnClientUseCase
import downloadapp.domain.vpn.usecase.VpnClientUseCase
import downloadapp.domain.vpn.usecase.pollVpnClients
import downloadapp.presentation.vpn.client.common.model.VpnClientType
import downloadapp.presentation.vpn.client.home.mapper.VpnClientsToPresentation
import downloadapp.presentation.vpn.client.home.model.VpnClient

import fr.evlevel.lib.ui.core.extension.lifecycle.launchWhenStarted
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import fr.evlevel.lib.ui.core.viewmodel.argument

import kotlin.reflect.KClass

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class VpnClientHomeViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: VpnClientUseCase,
    private val statsUseCase: AnalyticsVpnClientUseCase
) : RequestStatusViewModel() {

    /**
     * Navigation targets delivered once through route; Edit carries the id and type of the chosen
     * client.
     */
    sealed interface Route {
        object Configure : Route
        class Edit(val id: String, val type: VpnClientType) : Route
        object Advice : Route
    }

    val boxId: String by argument()
    /**
     * Holds the polling job started by startPolling so that enable, delete and an empty list can
     * cancel it.
     */
    private var pollingJob: Job? = null

    private val _vpnClients = MutableLiveData<List<VpnClient>>()
    val vpnClients: LiveData<List<VpnClient>> = _vpnClients

    private val _route = SingleLiveEvent<Route>()
    val route: LiveData<Route> = _route

    private val _actionStatus = MutableLiveData<RequestStatus>()
    val actionStatus: LiveData<RequestStatus> = _actionStatus

    private val _confirmDelete = SingleLiveEvent<String>()
    val confirmDelete: LiveData<String> = _confirmDelete

    /**
     * Starts in the loading state, which lasts until the first fetch reaches setDone or the error
     * handler.
     */
    init {
        setLoading()
        refresh()
    }

    /**
     * Loads the clients, publishes them, then sets the "vpn_current" user property from the
     * connected client or else the first one. For example, a connected WireGuard client gives
     * "wireguard_on", a list whose first client is PPTP with none connected gives "pptp_off", and
     * an empty list gives "none". Failures propagate to the launching coroutine's handler.
     */
    private suspend fun fetchData() {
        val clients = useCase.getVpnClients(boxId)
            .let(VpnClientsToPresentation())
        onVpnClients(clients)

        val detail = clients.map { client ->
            AnalyticsVpnClient(
                when (client.type) {
                    VpnClientType.OPEN_VPN -> AnalyticsVpnClient.Type.OPEN_VPN
                    VpnClientType.PPTP -> AnalyticsVpnClient.Type.PPTP
                    VpnClientType.WIREGUARD -> AnalyticsVpnClient.Type.WIREGUARD
                },
                client.state is VpnClient.State.Active.Connected
            )
        }
        // Prefer the connected client, otherwise the first one
        val currentClient = detail.firstOrNull { it.isConnected } ?: detail.firstOrNull()

        val usageStatistic = currentClient?.run {
            "${
                when (type) {
                    AnalyticsVpnClient.Type.OPEN_VPN -> "openvpn"
                    AnalyticsVpnClient.Type.PPTP -> "pptp"
                    AnalyticsVpnClient.Type.WIREGUARD -> "wireguard"
                }
            }_${if (isConnected) "on" else "off"}"
        } ?: "none"
        statsUseCase.repository.setUserProperty(usageStatistic, "vpn_current")
    }

    fun refresh() {
        viewModelScope.launch(errorHandler) { fetchData() }
    }

    fun startPolling(owner: LifecycleOwner) {
        // Each emission from pollVpnClients is mapped the same way as fetchData's result and
        // passed to onVpnClients.
        pollingJob = owner.launchWhenStarted {
            useCase
                .pollVpnClients(boxId)
                .map(VpnClientsToPresentation())
                .onEach(::onVpnClients)
                .collect()
        }
    }

    /**
     * Reports "vpnClientList" when at least one client is loaded; an empty or not yet loaded list
     * reports "vpnClientWelcome".
     */
    fun setCurrentScreen(screenClass: KClass<*>) {
        vpnClients.value
            ?.takeUnless { it.isEmpty() }
            ?.let {
                statsUseCase.repository.setCurrentScreen(screenClass, "vpnClientList")
            }
            ?: statsUseCase.repository.setCurrentScreen(screenClass, "vpnClientWelcome")
    }

    /**
     * Every update marks the screen done. An empty list also stops polling and resets the status
     * to idle.
     */
    fun onVpnClients(vpnClients: List<VpnClient>) {
        _vpnClients.value = vpnClients
        setDone()
        if (vpnClients.isEmpty()) {
            pollingJob?.cancel()
            setIdle()
        }
    }

    fun onCreateButtonClicked() {
        _route.value = Route.Configure
    }

    // Enables the new client when every client is inactive, otherwise reloads the list
    fun onVpnCreated(id: String) {
        // fetchData runs first so that the new client is in vpnClients before the states are
        // checked.
        viewModelScope.launch(errorHandler) {
            fetchData()
            vpnClients.value?.run {
                if (all { it.state is VpnClient.State.Inactive })
                    onEnableSwitchClicked(id)
                else {
                    if (isEmpty()) setLoading()
                    refresh()
                }
            }
        }
    }

    fun onEditButtonClicked(id: String) {
        // Does nothing when the id is not in the current list.
        vpnClients.value?.firstOrNull { it.id == id }?.let {
            _route.value = Route.Edit(id, it.type)
        }
    }

    fun onDeleteButtonClicked(id: String) {
        _confirmDelete.value = id
    }

    /**
     * Stops polling and resets the screen status, then reports the delete and the reload through
     * actionStatus instead.
     */
    fun onConfirmDelete(id: String) {
        pollingJob?.cancel()
        setIdle()
        viewModelScope.launch(errorHandler(_actionStatus)) {
            setLoading(_actionStatus)
            useCase.deleteVpnClient(boxId, id)
            fetchData()
            setDone(_actionStatus)
        }
    }

    fun onEnableSwitchClicked(id: String) {
        vpnClients.value
            ?.firstOrNull { it.id == id }
            ?.let { vpnClient ->
                pollingJob?.cancel()
                setIdle()
                viewModelScope.launch(errorHandler(_actionStatus)) {
                    setLoading(_actionStatus)
                    // Enables only when the state equals Inactive, so any other state, connected
                    // or not, disables the client.
                    useCase.setVpnClientEnabled(
                        boxId,
                        vpnClient.id,
                        vpnClient.state == VpnClient.State.Inactive
                    )
                    fetchData()
                    setDone(_actionStatus)
                }
            }
    }

    fun onHelpRequested() {
        _route.value = Route.Advice
    }
}
