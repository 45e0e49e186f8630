/*
 * Loads the stored configuration for the named box, requests that box's connection configuration
 * through the Evlevel OS service, and returns the remote-access port bounds as a range.
 */
package common.data.connexion.repository

import common.data.boxstore.repository.FbxConfigurationRepository
import common.domain.box.repository.ConnectionRepository

import fr.evlevel.android.fbxosapi.api.entity.ConnectionConfiguration
import fr.evlevel.android.fbxosapi.service.EvlevelOsService

class ConnectionRepositoryImpl(
    private val configurationRepository: FbxConfigurationRepository,
) : ConnectionRepository {
    override suspend fun getRemoteAccessPortRange(box: String): IntRange {
        val configuration: ConnectionConfiguration=
            EvlevelOsService.get(configurationRepository.loadBoxConfiguration(box))
                .getConnectionConfiguration().exec()
        // Both ends are inclusive: a min of 16000 and a max of 16999 give 1000 ports, and a min
        // above the max gives an empty range.
        return configuration.remoteAccessMinPort .. configuration.remoteAccessMaxPort
    }
}
