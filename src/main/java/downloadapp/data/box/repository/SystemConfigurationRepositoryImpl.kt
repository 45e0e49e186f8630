/*
 * Reads and writes a box's system configuration through the OS API. Each call loads the stored box
 * configuration by id, gets an EvlevelOsService for it and executes one request. It maps between
 * the API data and the domain SystemConfiguration.
 */
package downloadapp.data.box.repository

import common.data.boxstore.repository.FbxConfigurationRepository
import downloadapp.domain.box.model.SystemConfiguration
import downloadapp.domain.box.repository.SystemConfigurationRepository
import fr.evlevel.android.fbxosapi.api.requestdata.SystemConfigurationData
import fr.evlevel.android.fbxosapi.service.EvlevelOsService

class SystemConfigurationRepositoryImpl(
    val configRepository: FbxConfigurationRepository
) : SystemConfigurationRepository {

    override suspend fun getSystemConfiguration(boxId: String): SystemConfiguration {
        val configuration = configRepository
            .loadBoxConfiguration(id = boxId)
            .let(EvlevelOsService::get)
            .getSystemConfiguration()
            .exec()
        // Only userMainStorage is copied into the domain model, and the rest of the response is
        // dropped.
        return SystemConfiguration(
            userMainStorage = configuration.userMainStorage
        )
    }

    override suspend fun setSystemConfiguration(
        boxId: String,
        configuration: SystemConfiguration
    ) {
        // Sends only userMainStorage and returns nothing from exec.
        configRepository.loadBoxConfiguration(id = boxId)
            .let(EvlevelOsService::get)
            .editSystemConfiguration(
                SystemConfigurationData(
                    userMainStorage = configuration.userMainStorage
                )
            )
            .exec()
    }
}
