/*
 * Turns the box's VPN clients and the state of the active one into a flow that fetches both again
 * every 2000 ms. On each round, the two requests run concurrently on the default dispatcher. The
 * downloader's VPN use is then brought in line with the fetched clients, and after that the pair
 * is emitted as one value.
 */
package downloadapp.domain.vpn.usecase

import downloadapp.domain.vpn.model.VpnClients

import fr.evlevel.lib.core.extension.lifecycle.periodicEmit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/**
 * The VPN clients of the box and the state of the active one, fetched again every 2 seconds.
 */
fun VpnClientUseCase.pollVpnClients(boxId: String): Flow<VpnClients> = flow(PollVpnClientsFlow(this, boxId))

private class PollVpnClientsFlow(private val useCase: VpnClientUseCase, private val boxId: String) : suspend (FlowCollector<VpnClients>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<VpnClients>) {
        collector.periodicEmit(2000, true) {
            withContext(Dispatchers.Default) {
                // Both requests start before either is awaited, so each round waits about as long
                // as the slower one rather than their sum.
                val clients = async { useCase.repository.getVpnClientConfigurations(boxId) }
                // The fetched client list is handed to enforceApplication, so that call reuses it
                // instead of asking the box for the configurations a second time.
                val state = async { useCase.repository.getVpnClientState(boxId) }

                //Enforce grabber application state
                useCase.enforceApplication(boxId, clients.await())

                //Return wrapped result
                VpnClients(
                    clients.await(),
                    state.await()
                )
            }
        }
    }
}
