/*
 * Maps the per-box data kept by FbxConfigurationRepository into domain BoxModel and
 * BoxConnectionConfiguration values, and writes domain changes back to it. Reads combine two
 * sources: the names stored by putBox and the FbxConfiguration loaded and cached for each uid.
 * Writes go through preferences.save, which also resets the library's cached components for that
 * box. Boxes found by EvlevelOsService are saved as configurations but are not added to the id
 * list; only putBox does that.
 */
package common.data.boxstore.repository

import common.data.boxstore.entity.Box
import common.data.boxstore.mapper.ApiVersionMapper
import common.data.boxstore.mapper.BoxNameToBoxModelType
import common.domain.box.model.BoxConnectionConfiguration
import common.domain.box.model.BoxModel
import common.domain.box.repository.BoxRepository
import fr.evlevel.android.fbxosapi.FbxConfiguration
import fr.evlevel.android.fbxosapi.FbxSharedConfiguration
import fr.evlevel.android.fbxosapi.service.EvlevelDiscoveryManager
import fr.evlevel.android.fbxosapi.service.EvlevelOsService
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class BoxRepositoryImpl(private val preferences: FbxConfigurationRepository) : BoxRepository {
    /**
     * Does nothing when no id list is stored or the id is not in it. The set is copied first
     * because the set returned by getStringSet must not be modified in place. The box's own
     * preferences, its cached configuration and the library's components are all dropped before
     * the id list is rewritten.
     */
    override fun deleteBox(id: String) {
        // the case which the 'boxIdList' shared preference contains the given id
        preferences.boxListPreferences.getStringSet(FbxConfigurationRepository.PREF_BOX_ID_LIST, null)?.toMutableSet()?.let { boxIdSet ->
            if (boxIdSet.remove(id)) {

                // box specific shared preference
                preferences.getBoxPreferences(id).edit().clear().apply()
                preferences.boxConfigMap.remove(id)

                // clear the api and box components cached in the library
                EvlevelOsService.removeComponents(id)

                // When the last id goes, clear() wipes the whole list file, so the stored current
                // box id is removed too and getCurrentBox then returns null.
                preferences.boxListPreferences.edit().also {
                    if (boxIdSet.isEmpty()) {
                        it.clear()
                    } else {
                        it.putStringSet(FbxConfigurationRepository.PREF_BOX_ID_LIST, boxIdSet)
                    }
                }.apply()
            }
        }
    }

    /**
     * The default name falls back from box.defaultName to the configuration's name, then to an
     * empty string: a box with no stored default name whose configuration is named "X" gets
     * defaultName "X".
     */
    override fun getBox(id: String): BoxModel {
        val box = preferences.getBox(id)
        val configuration = preferences.loadBoxConfiguration(id)

        return BoxModel(
            name = box.name,
            defaultName = box.defaultName ?: configuration.name ?: "",
            id = box.uid,
            model = BoxNameToBoxModelType(configuration.boxModel),
            isLocal = configuration.isLocal,
            apiVersion = ApiVersionMapper(configuration)
        )
    }

    /**
     * Builds one model per id in the stored list, with the same name fallback as getBox; an absent
     * list gives an empty result. Each call loads and caches configurations for boxes not read
     * before.
     */
    override fun getBoxList(): List<BoxModel> {
        return preferences.getBoxList().map { box ->
            val configuration = preferences.loadBoxConfiguration(box.uid)

            BoxModel(
                name = box.name,
                defaultName = box.defaultName ?: configuration.name ?: "",
                id = box.uid,
                model = BoxNameToBoxModelType(configuration.boxModel),
                isLocal = configuration.isLocal,
                apiVersion = ApiVersionMapper(configuration)
            )
        }
    }

    /**
     * A missing apiDomain becomes an empty string, so callers never get null for it.
     */
    override fun getConfiguration(id: String): BoxConnectionConfiguration {
        return preferences.loadBoxConfiguration(id).let { configuration ->
            BoxConnectionConfiguration(
                httpsPort = configuration.securePort,
                apiDomain = configuration.apiDomain.orEmpty()
            )
        }
    }

    /**
     * Only the domain and port are overwritten; every other field of the cached configuration is
     * kept when it is saved.
     */
    override fun putConfiguration(id: String, configuration: BoxConnectionConfiguration) {
        val boxConfiguration = preferences.loadBoxConfiguration(id).apply {
            apiDomain = configuration.apiDomain
            securePort = configuration.httpsPort
        }
        preferences.save(boxConfiguration)
    }

    /**
     * Returns null when no current id is stored, or when that id is no longer in the box list, for
     * example after deleteBox removed it.
     */
    override fun getCurrentBox(): BoxModel? {
        return preferences.boxListPreferences
            .getString(FbxConfigurationRepository.PREF_CURRENT_BOX_ID, null)
            ?.let { currentBoxId ->
                preferences.getBoxList().find { it.uid == currentBoxId }
            }?.let { box ->
                val configuration = preferences.loadBoxConfiguration(box.uid)
                BoxModel(
                    name = box.name,
                    defaultName = box.defaultName ?: configuration.name ?: "",
                    id = box.uid,
                    model = BoxNameToBoxModelType(configuration.boxModel),
                    isLocal = configuration.isLocal,
                    apiVersion = ApiVersionMapper(configuration)
                )
            }
    }

    /**
     * Passing null stores a null string, which SharedPreferences treats as removing the key.
     */
    override fun setCurrentBox(box: BoxModel?) {
        preferences.boxListPreferences.edit()
            .putString(FbxConfigurationRepository.PREF_CURRENT_BOX_ID, box?.id)
            .apply()
    }

    /**
     * A box counts as authorized as soon as its configuration holds any app token, whatever its
     * value.
     */
    override fun isBoxAuthorized(id: String): Boolean {
        return preferences.loadBoxConfiguration(id).appToken != null
    }

    override fun setAppToken(id: String) {
        val configuration = preferences.loadBoxConfiguration(id)
        configuration.appToken = "TOKEN"
        preferences.save(configuration)
    }

    /**
     * Saves the names and adds the uid to the id list; the connection configuration is left
     * untouched.
     */
    override fun putBox(box: BoxModel) {
        preferences.putBox(
            Box(
                name = box.name,
                defaultName = box.defaultName,
                uid = box.id
            )
        )
    }

    /**
     * Suspends until the library calls back with the discovered boxes. Each one is first saved as
     * a configuration under its uid, which overwrites name, model, domain and port and resets the
     * library's components, but it is not added to the id list.
     */
    override suspend fun getExternalBoxList(): List<BoxModel> {
        return suspendCancellableCoroutine {
            fun onBoxListReceived(boxList: Collection<FbxSharedConfiguration>) {
                // store all discovered freeboxes in cache
                for (sharedBox in boxList) {
                    val fbxConfig = FbxConfiguration(sharedBox.uid).apply {
                        name = sharedBox.name
                        boxModel = sharedBox.boxModel
                        apiDomain = sharedBox.apiDomain
                        securePort = sharedBox.port
                    }
                    preferences.save(fbxConfig)
                }

                // Return the discovered freeboxes
                val currentUid = EvlevelDiscoveryManager.localEvlevelUid
                // A box is marked local only when its uid equals
                // EvlevelDiscoveryManager.localEvlevelUid.
                val list = boxList.map { sharedBox ->
                    BoxModel(
                        name = sharedBox.name,
                        defaultName = sharedBox.name,
                        id = sharedBox.uid,
                        model = BoxNameToBoxModelType(sharedBox.boxModel),
                        isLocal = sharedBox.uid == currentUid,
                        // Paired by a sibling app, not by this one: its token hash lets the user
                        // take it over.
                        isPaired = false,
                        externalToken = sharedBox.tokenHash
                    )
                }
                // Resumes the suspended caller from inside the callback, so the function returns
                // only once requestFreeboxes has answered.
                it.resume(list)
            }
            EvlevelOsService.requestFreeboxes(::onBoxListReceived)

        }

    }

    /**
     * Fetches the API configuration from the library using the stored one, then saves a copy
     * forced to this id. The result therefore lands in this box's preferences and cache, whatever
     * uid the fetched value carried.
     */
    override suspend fun refreshApiVersion(id: String) {
        val configuration = preferences.loadBoxConfiguration(id);
        val apiConfig = EvlevelOsService.getEvlevelApiConfiguration(configuration)
        preferences.save(FbxConfiguration(apiConfig.copy(uid = id)))
    }
}
