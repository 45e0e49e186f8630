/*
 * Serves player data and a per-box pop tutorial flag, each keyed by a box id. getEvlevelPlayers
 * builds an API client from the stored configuration of that box, fetches the players and maps
 * each one to a domain player. The tutorial flag is written to the box preferences and read back
 * through the more settings.
 */
package downloadapp.data.player.repository

import androidx.core.content.edit

import common.data.boxstore.repository.FbxConfigurationRepository

import downloadapp.data.configuration.repository.AppConfigurationRepository
import downloadapp.data.player.mapper.PlayerModelToDomain
import downloadapp.domain.more.model.EvlevelPlayer
import downloadapp.domain.more.repository.MoreRepository

import fr.evlevel.android.fbxosapi.service.EvlevelOsService

class MoreRepositoryImpl(
    private val configRepository: FbxConfigurationRepository,
    private val appPreferences: AppConfigurationRepository,
) : MoreRepository {
    override suspend fun getEvlevelPlayers(boxId: String): List<EvlevelPlayer> {
        // The box configuration is loaded on every call, so no client is kept between calls.
        val api = EvlevelOsService[configRepository.loadBoxConfiguration(boxId)]
        return api.getEvlevelPlayers()
            .exec()
            .map {
                // Players without an id are mapped to -1
                EvlevelPlayer(
                    it.id ?: -1,
                    PlayerModelToDomain.invoke(it.deviceModel),
                )
            }
    }

    override fun setDisplayPopTutorial(boxId: String, value: Boolean) {
        appPreferences.getMoreSettings(boxId).run {
            appPreferences.getBoxPreferences(boxId)
                .edit {
                    // With the default arguments of edit, the change is applied asynchronously
                    // rather than committed synchronously.
                    putBoolean("display_pop_tutorial", value)
                }
        }
    }

    /**
     * The nullable value is returned unchanged, so callers must handle null themselves.
     */
    override fun canDisplayPopTutorial(boxId: String): Boolean? = appPreferences.getMoreSettings(boxId).displayPopTutorial
}
