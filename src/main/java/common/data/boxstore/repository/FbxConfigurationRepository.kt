/*
 * Stores box data in SharedPreferences: one list file holds the id set and the current id, and
 * each box gets its own file named from its uid. FbxConfiguration values are read through an
 * in-memory map, so each uid is loaded from disk once and later reads share the same object. save
 * writes a configuration, rebuilds its cache entry and drops the library's components. Writing a
 * box's preferences directly would leave the cached object stale.
 */
package common.data.boxstore.repository

import android.content.Context
import android.content.SharedPreferences
import common.data.boxstore.entity.Box
import fr.evlevel.android.fbxosapi.FbxConfiguration
import fr.evlevel.android.fbxosapi.service.EvlevelOsService

class FbxConfigurationRepository(val context: Context) {
    /**
     * This file holds the box id set and the current box id.
     */
    val boxListPreferences: SharedPreferences = context.getSharedPreferences(PREF_BOX_LIST, Context.MODE_PRIVATE)

    /**
     * Cache of configurations keyed by uid, filled by loadBoxConfiguration and save; deleteBox
     * removes entries from it directly.
     */
    val boxConfigMap = mutableMapOf<String, FbxConfiguration>()

    fun save(configuration: FbxConfiguration) {
        configuration.saveToPreferences(preferences = getBoxPreferences(configuration.evlevelUid))
        // Reloads from the just-written preferences so the cache holds what a fresh load would
        // give, with the passwordSet of the session opened on the cached one, which only memory
        // holds. Then drops the library's components so they are rebuilt with the new values.
        val passwordSet = boxConfigMap[configuration.evlevelUid]?.passwordSet
        boxConfigMap[configuration.evlevelUid] = FbxConfiguration(getBoxPreferences(configuration.evlevelUid))
            .also { it.passwordSet = passwordSet }
        EvlevelOsService.removeComponents(configuration.evlevelUid)
    }

    /**
     * Each uid gets its own file: for example, uid "abc" maps to boxPreferences-abc.
     */
    fun getBoxPreferences(uid: String): SharedPreferences {
        return context.getSharedPreferences(PREF_BOX_PREFIX + uid, Context.MODE_PRIVATE)
    }

    /**
     * An unknown id still yields a configuration built from its empty preferences, and that object
     * is cached too.
     */
    fun loadBoxConfiguration(id: String): FbxConfiguration {
        return boxConfigMap[id] ?: FbxConfiguration(getBoxPreferences(id)).also {
            boxConfigMap[id] = it
        }
    }

    /**
     * An empty stored name reads as null, so callers fall back to the default name.
     */
    fun getBox(id: String): Box {
        return getBoxPreferences(id).let { preferences ->
            Box(
                name = preferences.getString(PREF_BOX_NAME, null)?.takeUnless { it.isEmpty() },
                defaultName = preferences.getString(PREF_BOX_DEFAULT_NAME, null),
                uid = id
            )
        }
    }

    /**
     * Reads only the stored names for each listed id; configurations are not loaded here.
     */
    fun getBoxList(): List<Box> {
        return boxListPreferences.getStringSet(PREF_BOX_ID_LIST, null)?.let { boxIdList ->
            boxIdList.map { boxId -> getBox(boxId) }
        }.orEmpty()
    }
    fun putBox(box: Box) {
        getBoxPreferences(box.uid)
            .edit()
            .putString(PREF_BOX_NAME, box.name)
            .putString(PREF_BOX_DEFAULT_NAME, box.defaultName)
            .apply()

        // The empty default means getStringSet does not return null here. The copy is made before
        // adding, and adding a uid already present leaves the set unchanged, so a box is never
        // listed twice.
        mutableSetOf<String>().let { set ->
            boxListPreferences.getStringSet(PREF_BOX_ID_LIST, set)?.toMutableSet()?.also { updatedSet ->
                updatedSet.add(box.uid)

                boxListPreferences
                    .edit()
                    .putStringSet(PREF_BOX_ID_LIST, updatedSet)
                    .apply()
            }
        }

    }

    companion object {
        const val PREF_BOX_ID_LIST = "boxIdList"
        const val PREF_CURRENT_BOX_ID = "currentBoxId"
        private const val PREF_BOX_LIST = "boxListPreferences"
        private const val PREF_BOX_NAME = "boxName"
        private const val PREF_BOX_DEFAULT_NAME = "boxDefaultName"
        private const val PREF_BOX_PREFIX = "boxPreferences-"
    }
}
