/*
 * Reads a box's default name from its wifi setup and records names in shared preferences.
 * getBoxDefaultName fetches the access points and the BSS list concurrently. Both lists then go to
 * DefaultBoxNameMapper. updateBoxDefaultName writes into the per-box preferences of the stored box
 * and registers that box's uid in the global id list.
 */
package common.data.box.repository

import common.data.box.mapper.DefaultBoxNameMapper
import common.data.boxstore.repository.FbxConfigurationRepository
import common.domain.box.repository.BoxNameRepository

import fr.evlevel.android.fbxosapi.api.entity.WifiConfiguration
import fr.evlevel.android.fbxosapi.service.EvlevelOsService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class BoxNameRepositoryImpl(private val preferences: FbxConfigurationRepository) : BoxNameRepository {

    override suspend fun getBoxDefaultName(boxId: String) = withContext(Dispatchers.IO) {
        // Both requests run in parallel inside the withContext scope. If one fails, the other is
        // cancelled and the exception reaches the caller.
        val apsBoxes = async { getApsBoxDefaultName(boxId) }
        val bsssBoxes = async { getBsssBoxDefaultName(boxId) }
        DefaultBoxNameMapper().invoke(apsBoxes.await(), bsssBoxes.await())
    }

    /**
     * The box's wifi access points, whose bands tell which BSS carries the default name.
     */
    private suspend fun getApsBoxDefaultName(boxId: String): List<WifiConfiguration.AccessPoint> =
        EvlevelOsService[preferences.loadBoxConfiguration(boxId)].getWifiAccessPoints().exec()

    /**
     * The box's wifi BSSs, whose SSIDs hold the default name.
     */
    private suspend fun getBsssBoxDefaultName(boxId: String): List<WifiConfiguration.Bss> =
        EvlevelOsService[preferences.loadBoxConfiguration(boxId)].getWifiBsss().exec()

    override fun updateBoxDefaultName(boxId: String, defaultName: String) {
        val box = preferences.getBox(boxId)
        // The preferences are keyed by the uid of the stored box rather than by the boxId
        // argument. The stored name is written alongside the new default name.
        preferences.getBoxPreferences(box.uid).edit()
            .putString("boxName", box.name)
            .putString("boxDefaultName", defaultName).apply()

        val boxListPreferences = preferences.boxListPreferences
        // The returned set is copied before it is changed, because SharedPreferences does not
        // allow callers to change the set it hands out. A uid already present is not added twice.
        // A null result leaves the list untouched.
        val boxSet = boxListPreferences.getStringSet("boxIdList", LinkedHashSet())?.toMutableSet()?.apply {
            add(box.uid)
        } ?: return
        boxListPreferences.edit().putStringSet("boxIdList", boxSet).apply()
    }
}
