/*
 * Adapts RAID array operations on a box to the domain repository interface. Each method resolves
 * an API client for the given box through getApi, then runs the request with exec. Returned arrays
 * are converted by a new RaidArrayToDomain instance. Creation first turns the domain configuration
 * into request data. Start and stop both go through editRaidArrayState and return the updated
 * array, whereas delete and forceStart return nothing.
 */
package downloadapp.data.raid

import common.data.boxstore.repository.FbxConfigurationRepository

import downloadapp.data.raid.mapper.RaidArrayToDomain
import downloadapp.data.raid.mapper.RaidConfigurationToData
import downloadapp.domain.onboarding.model.RaidConfiguration
import downloadapp.domain.storage.model.RaidArray
import downloadapp.domain.storage.repository.RaidRepository

import fr.evlevel.android.fbxosapi.api.EvlevelOsApi
import fr.evlevel.android.fbxosapi.api.requestdata.RaidArrayData
import fr.evlevel.android.fbxosapi.service.EvlevelOsService

class RaidRepositoryImpl(private val configRepository: FbxConfigurationRepository) : RaidRepository {
    /**
     * The client is rebuilt from the stored box configuration on every call, and this class caches
     * nothing.
     */
    fun getApi(boxId: String): EvlevelOsApi = EvlevelOsService[configRepository.loadBoxConfiguration(boxId)]

    override suspend fun getRaidArray(boxId: String, id: Long): RaidArray {
        val api = getApi(boxId)
        return api.getRaidArray(id).exec().run(RaidArrayToDomain()::invoke)
    }

    override suspend fun getRaidArrays(boxId: String): List<RaidArray> {
        val api = getApi(boxId)
        return api.getRaidArrays().exec().map(RaidArrayToDomain()::invoke)
    }

    override suspend fun createRaidArray(boxId: String, configuration: RaidConfiguration): RaidArray {
        val api = getApi(boxId)
        // The domain configuration is converted by RaidConfigurationToData before it is sent.
        return api.createRaidArray(configuration.run(RaidConfigurationToData::invoke))
            .exec()
            .run(RaidArrayToDomain()::invoke)
    }

    override suspend fun deleteRaidArray(boxId: String, id: Long) {
        val api = getApi(boxId)
        // The response is discarded, so callers see only whether exec completes.
        api.deleteRaidArray(id).exec()
    }

    override suspend fun forceStartRaidArray(boxId: String, id: Long) {
        val api = getApi(boxId)
        api.forceStartRaidArray(id).exec()
    }

    override suspend fun stopRaidArray(boxId: String, id: Long): RaidArray {
        val api = getApi(boxId)
        // Stop and start differ only in the State value sent to editRaidArrayState.
        return api.editRaidArrayState(id, RaidArrayData.State.Stop)
            .exec()
            .run(RaidArrayToDomain()::invoke)
    }

    override suspend fun startRaidArray(boxId: String, id: Long): RaidArray {
        val api = getApi(boxId)
        return api.editRaidArrayState(id, RaidArrayData.State.Start)
            .exec()
            .run(RaidArrayToDomain()::invoke)
    }
}
