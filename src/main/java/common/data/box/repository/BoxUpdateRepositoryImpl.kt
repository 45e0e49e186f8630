/*
 * Queries and updates a box's firmware API version. getBoxApiVersion asks the box for its current
 * configuration, saves it and returns the version. getRequiredApiVersion compares nothing itself.
 * It only looks up the target version for the box's model in the injected map.
 */
package common.data.box.repository

import common.data.boxstore.mapper.BoxNameToBoxModelType
import common.data.boxstore.repository.FbxConfigurationRepository
import common.domain.box.model.ApiVersion
import common.domain.box.model.BoxModel
import common.domain.box.repository.BoxUpdateRepository

import fr.evlevel.android.fbxosapi.FbxConfiguration
import fr.evlevel.android.fbxosapi.service.EvlevelOsService

class BoxUpdateRepositoryImpl(
    private val configRepository: FbxConfigurationRepository,
    private val targetApiVersion: Map<BoxModel.Type, ApiVersion>
) : BoxUpdateRepository {
    override suspend fun getBoxApiVersion(boxId: String): ApiVersion {
        val boxConfiguration = configRepository.loadBoxConfiguration(boxId).let {
            EvlevelOsService.getEvlevelApiConfiguration(it)
        }
        val fbxConfig = FbxConfiguration(boxConfiguration)
        // The refreshed configuration is saved before the major version is checked, so it is
        // stored even when the call then throws.
        configRepository.save(fbxConfig)
        return ApiVersion(
            major = fbxConfig.apiVersion?.toInt() ?: throw Exception("Unable to get version"),
            minor = fbxConfig.apiMinorVersion
        )
    }

    override fun getRequiredApiVersion(boxId: String): ApiVersion {
        val config = configRepository.loadBoxConfiguration(boxId)
        val boxType = BoxNameToBoxModelType(config.boxModel)
        // If the map has no entry for the box's model type, an IllegalArgumentException naming
        // that type is thrown instead of returning a default.
        return targetApiVersion[boxType] ?: throw IllegalArgumentException("Unsupported box Type : $boxType")
    }

    override suspend fun update(boxId: String) {
        EvlevelOsService[configRepository.loadBoxConfiguration(boxId)].update().exec()
    }
}
