/*
 * Bound service that keeps one lazily created TaskManager per box id, built from the Hilt-injected
 * repositories and error mapper. Clients binding in the same process get a ServiceBinder whose
 * property returns the service itself, and then call getBoxTaskManager.
 */
package downloadapp.data.files.service

import android.content.Intent
import android.os.Binder
import android.os.IBinder

import common.data.boxstore.repository.FbxConfigurationRepository

import dagger.hilt.android.AndroidEntryPoint

import downloadapp.domain.file.repository.FileSettingsRepository

import fr.evlevel.android.fbxosapi.utils.FbxErrorMapper

import javax.inject.Inject

@AndroidEntryPoint
class FileTaskService : Hilt_FileTaskService() {

    inner class ServiceBinder : Binder() {
        val fileTaskService: FileTaskService
            get() = this@FileTaskService
    }

    @Inject
    lateinit var configRepository: FbxConfigurationRepository

    @Inject
    lateinit var errorMapper: FbxErrorMapper

    @Inject
    lateinit var settingsRepository: FileSettingsRepository

    private val binder = ServiceBinder()

    private val taskManagers = mutableMapOf<String, TaskManager>()

    /**
     * The same box id returns the cached instance; the lateinit fields must already be injected,
     * or reading them throws.
     */
    fun getBoxTaskManager(boxId: String): TaskManager = taskManagers.getOrPut(boxId) {
        TaskManager(boxId, configRepository, settingsRepository, errorMapper)
    }

    override fun onBind(intent: Intent): IBinder = binder
}
