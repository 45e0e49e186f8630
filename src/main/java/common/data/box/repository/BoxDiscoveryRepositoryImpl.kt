/*
 * Lists the boxes found on the local network and checks whether a saved box still answers.
 * discoverBoxes turns the callback-based discovery of EvlevelOsService into a suspending call on
 * the Default dispatcher. It saves every discovered configuration through the preferences
 * repository while mapping it to a BoxModel. isBoxReachable reads that saved configuration back by
 * id.
 */
package common.data.box.repository

import common.data.boxstore.mapper.ApiVersionMapper
import common.data.boxstore.mapper.BoxNameToBoxModelType
import common.data.boxstore.repository.FbxConfigurationRepository
import common.domain.box.model.BoxModel
import common.domain.box.repository.BoxDiscoveryRepository

import fr.evlevel.android.fbxosapi.FbxConfiguration
import fr.evlevel.android.fbxosapi.service.EvlevelDiscoveryManager
import fr.evlevel.android.fbxosapi.service.EvlevelOsService

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class BoxDiscoveryRepositoryImpl(private val preferences: FbxConfigurationRepository) : BoxDiscoveryRepository {

    /**
     * The caller stays suspended until one of the two callbacks below resumes the continuation.
     * The callback object is built before discovery starts so that it can be passed in.
     */
    override suspend fun discoverBoxes(): List<BoxModel> = withContext(Dispatchers.Default) {
        suspendCancellableCoroutine { cancelableContinuation ->
            @Suppress("DEPRECATION")
            val evlevelDiscoveryCallback = object : EvlevelDiscoveryManager.EvlevelDiscoveryCallback  {
                override fun onDiscoveryFailed(exception: Exception) {
                    // Resuming a continuation that is already cancelled or resumed throws
                    // IllegalStateException, so a late or repeated callback is ignored instead.
                    if (cancelableContinuation.isActive) {
                        cancelableContinuation.resumeWithException(exception)
                    }
                }

                override fun onEvlevelDiscovered(evlevelList: ArrayList<FbxConfiguration>) {
                    if (cancelableContinuation.isActive) {
                        // Each configuration is saved before it is mapped, in discovery order. An
                        // empty list saves nothing and resumes with an empty result. A null name
                        // becomes an empty default name.
                        cancelableContinuation.resume(evlevelList.map { evlevel ->
                            preferences.save(evlevel)
                            BoxModel(
                                null,
                                defaultName = evlevel.name ?: "",
                                id = evlevel.evlevelUid,
                                model = BoxNameToBoxModelType(evlevel.boxModel),
                                isLocal = evlevel.isLocal,
                                apiVersion = ApiVersionMapper(evlevel)
                            )
                        })
                    }
                }
            }

            EvlevelOsService.discover(evlevelDiscoveryCallback)
        }
    }

    /**
     * Reachable means the saved configuration loads and the API configuration request returns. Any
     * Exception from either step gives false rather than propagating.
     */
    override suspend fun isBoxReachable(boxId: String): Boolean = coroutineScope {
        try {
            val boxInfo = preferences.loadBoxConfiguration(boxId)
            EvlevelOsService.getEvlevelApiConfiguration(boxInfo)
            true
        } catch (e: Exception) {
            false
        }
    }
}
