/*
 * Collects a download path and the folder names from the screen, and on validation creates those
 * folders on the chosen partition, then routes to the download destination. The folder list is
 * built once, at construction, from the domain folder enum. onDownloadPath must have been called
 * with a non-null value before the click, or validation does nothing. Progress goes through the
 * inherited loading and done status, and failures inside the coroutine go to errorHandler.
 */
package downloadapp.presentation.onboarding.folders.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import common.presentation.common.viewmodel.RequestStatusViewModel
import downloadapp.domain.analytics.disk.AnalyticsDiskSetupUseCase
import downloadapp.domain.onboarding.usecase.OnboardingStorageUseCase
import downloadapp.presentation.onboarding.common.model.DiskSelectionPartition
import downloadapp.presentation.onboarding.folders.model.Route
import downloadapp.presentation.onboarding.folders.model.UserFolder
import fr.evlevel.lib.ui.core.viewmodel.argument
import kotlin.reflect.KClass
import kotlinx.coroutines.launch

class FoldersViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: OnboardingStorageUseCase,
    private val statUseCase: AnalyticsDiskSetupUseCase
) : RequestStatusViewModel(null) {

    /**
     * Read through the argument() delegate and used only when validation runs.
     */
    private val boxId: String by argument()
    private val partition: DiskSelectionPartition by argument()
    
    private val _folders = MutableLiveData<Collection<UserFolder>>()
    val folders: LiveData<Collection<UserFolder>> = _folders
    
    private val _route = MutableLiveData<Route>()
    val route: LiveData<Route> = _route
    
    /**
     * Stays null until onDownloadPath gives a value.
     */
    private var downloadPath: String? = null

    /**
     * Names of the user folders as shown, set by onFolderNames.
     */
    private var folderNames: Collection<String> = emptyList()
    
    init {
        // Map every domain folder to its presentation counterpart
        _folders.value = downloadapp.domain.onboarding.model.UserFolder.values().map { folder ->
            when (folder) {
                downloadapp.domain.onboarding.model.UserFolder.RECORDS -> UserFolder.RECORDS
                downloadapp.domain.onboarding.model.UserFolder.DOWNLOADS -> UserFolder.DOWNLOADS
                downloadapp.domain.onboarding.model.UserFolder.VIDEOS -> UserFolder.VIDEOS
                downloadapp.domain.onboarding.model.UserFolder.PICTURES -> UserFolder.PICTURES
                downloadapp.domain.onboarding.model.UserFolder.MUSIC -> UserFolder.MUSIC
            }
        }
    }
    
    fun onDownloadPath(downloadPath: String?) {
        this.downloadPath = downloadPath
    }
    
    fun onFolderNames(folderNames: Collection<String>) {
        this.folderNames = folderNames
    }

    fun onValidateButtonClicked() {
        // If no path has been set, the click does nothing and no route is emitted. The user
        // folders are created at the root of the partition before moving on.
        downloadPath?.let { path ->
            viewModelScope.launch(errorHandler) {
                setLoading()
                val partitionPath = requireNotNull(partition.partition.path) { "Missing partition path" }
                useCase.createUserFolders(boxId, partitionPath, folderNames)
                setDone()
                // Uses the path captured at click time, so a later onDownloadPath does not change
                // this route.
                _route.value = Route.DownloadDestination(path)
            }
        }
    }
    
    fun setCurrentScreen(screenClass: KClass<out Any>) {
        // Reports under the fixed tag "confirmFolderCreation", whatever screen class is passed.
        statUseCase.setCurrentScreen(screenClass, "confirmFolderCreation")
    }
}
