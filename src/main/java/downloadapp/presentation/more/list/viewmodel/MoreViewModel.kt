/*
 * Backs the "more" screen for the box named by the saved-state argument boxId, publishing its menu
 * entries and one-shot navigation routes as LiveData. refresh() runs fetchMoreData, which starts
 * or reuses a Deferred of photo-sync settings, waits briefly for it, maps entries with whatever
 * settings arrived, and then marks the request done. The photoSyncSettings field is the shared
 * state: refreshPhotoSync replaces it, and onPhotoSyncProgress awaits it while
 * startPhotoSyncProgressPolling streams work progress into the photo-sync entry. The remaining
 * handlers only set a route or forward a call.
 */
package downloadapp.presentation.more.list.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import common.domain.apps.model.BrandAppInfo
import common.presentation.common.viewmodel.RequestStatusViewModel

import downloadapp.domain.analytics.more.AnalyticsMoreUseCase
import downloadapp.domain.analytics.photosync.usecase.AnalyticsPhotoSyncUseCase
import downloadapp.domain.more.usecase.MoreUseCase
import downloadapp.domain.photosync.usecase.PhotoSyncUseCase
import downloadapp.presentation.more.list.mapper.EntryMapper
import downloadapp.presentation.more.list.model.More
import downloadapp.presentation.more.list.model.MoreRoute
import downloadapp.presentation.more.tutorial.model.PopPlayerAdvice
import downloadapp.presentation.photosync.service.model.PhotoSyncProgress
import downloadapp.presentation.photosync.service.ui.PhotoSyncWorkManager
import downloadapp.presentation.photosync.settings.mapper.BasicStateToPresentation
import downloadapp.presentation.photosync.settings.mapper.DestinationToPresentation
import downloadapp.presentation.photosync.settings.mapper.FoldersToSourceFolder
import downloadapp.presentation.photosync.settings.mapper.PhotoSyncSettingsStateUpdater
import downloadapp.presentation.photosync.settings.model.PhotoSyncSettings

import fr.evlevel.lib.ui.core.extension.lifecycle.launchWhenStarted
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent

import kotlin.coroutines.coroutineContext
import kotlin.reflect.KClass

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class MoreViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: MoreUseCase,
    private val photoSyncUseCase: PhotoSyncUseCase,
    private val photoSyncWorkManager: PhotoSyncWorkManager,
    private val statUseCase: AnalyticsMoreUseCase,
    private val photoSyncStatsUseCase: AnalyticsPhotoSyncUseCase,
) : RequestStatusViewModel(null) {

    init {
        // The screen starts in the loading state until fetchMoreData calls setDone.
        setLoading()
    }

    /** Null until the photo sync settings are first requested */
    private var photoSyncSettings: Deferred<PhotoSyncSettings>? = null

    /**
     * Every read goes through the delegate, which looks the value up in savedStateHandle and
     * throws IllegalArgumentException when it is absent.
     */
    val boxId: String by MoreViewModelArgumentDelegate<String, Any>(this)

    private val _more = MutableLiveData<More>()
    val more: LiveData<More> = _more

    private val _route = SingleLiveEvent<MoreRoute>()
    val route: LiveData<MoreRoute> = _route

    private suspend fun fetchMoreData() {
        // Photo-sync refresh
        val photoSyncSettingsCompleted = photoSyncSettings?.isCompleted == true
        if (!photoSyncSettingsCompleted) {
            refreshPhotoSync()
        }
        // Show the list with the data we may have
        val photoSyncLoadedSettings =
            withTimeoutOrNull(FIRST_LOADING_TIMEOUT) {
                try {
                    // A failed or cancelled Deferred rethrows here. That case, a null field and a
                    // timeout all give null, so the entries are mapped without settings.
                    photoSyncSettings?.await()
                } catch (e: Exception) {
                    null
                }
            }
        _more.value = More(
            useCase.getMoreEntries(boxId)
                .map(EntryMapper(photoSyncLoadedSettings))
        )
        // If photo-sync settings were already loaded before the list was shown, refresh them again
        if (photoSyncSettingsCompleted) {
            refreshPhotoSync()
        }
        setDone()
        // This runs after setDone, so a failure while computing the user property does not hold
        // back the list. The property is true if any listed box has photo sync enabled.
        val hasMediaBackup = photoSyncStatsUseCase.boxRepository.getBoxList()
            .any { photoSyncStatsUseCase.photoSyncSettingsRepository.isPhotoSyncEnabled(it.id) }
        photoSyncStatsUseCase.repository.setUserProperty(hasMediaBackup, "has_mediabackup")
    }

    private suspend fun onPhotoSyncProgress(photoSyncProgress: PhotoSyncProgress) {
        // Progress that arrives before the first list is published is ignored.
        val more = _more.value ?: return
        _more.value = More(
            entries = more.entries.map { entry ->
                when (entry) {
                    is More.Entry.Settings.PhotoSync -> {
                        val entity = try {
                            photoSyncSettings?.await()
                        } catch (e: Exception) {
                            // This rethrows if the collecting coroutine itself was cancelled. Only
                            // a failure of the settings Deferred becomes null.
                            coroutineContext.ensureActive()
                            null
                        }
                        when (val newState = entity?.let { it ->
                            photoSyncStateMapper(it, photoSyncProgress) }
                        ) {
                            // Without settings, or when the mapper yields null, the old entry is
                            // kept and a full refresh is started, once for each photo-sync entry.
                            null -> entry.also { refresh() }
                            else -> More.Entry.Settings.PhotoSync(newState)
                        }
                    }
                    else -> entry
                }
            }
        )
    }

    fun onAboutSelected() {
        _route.value = MoreRoute.About
    }

    fun onDebugBoxSelected() {
        (_more.value?.entries?.filterIsInstance<More.Entry.Debug.BoxPreferences>()?.firstOrNull())
            ?.let { entry ->
                _route.value = MoreRoute.DebugBox(name = entry.box?.name ?: "")
            }
    }

    fun onDebugGeneralSelected() {
        _route.value = MoreRoute.DebugGeneral
    }

    fun onDisplayBugtrackerWelcomeMessageSelected() {
        useCase.repository.showWelcomeMessage()
    }

    fun onMoreAppsSelected() {
        _route.value = MoreRoute.Apps
    }

    fun onMyNetworkSelected() {
        _route.value = MoreRoute.BoxSelection
    }

    fun onPhotoSyncSelected() {
        // If the onboarding has never been shown, show the onboarding path.
        _route.value = when (useCase.photoSyncSettingsRepository.isOnboardingDone(boxId)) {
            false -> MoreRoute.PhotoSyncOnboarding
            else -> MoreRoute.PhotoSync
        }
    }

    fun onPopTutorialSelected() {
        _route.value = MoreRoute.PopTutorial(
            PopPlayerAdvice(currentIndex = 0)
        )
    }

    fun onRaidSelected() {
        _route.value = MoreRoute.Raid
    }

    fun onRateAppSelected() {
        val intent = useCase.appRepository.getStoreIntent(BrandAppInfo.Type.DOWNLOAD)
        _route.value = MoreRoute.Rate(intent)
    }

    fun onVpnClientSelected() {
        _route.value = MoreRoute.VpnClient
    }

    /**
     * Fetch data to fill in the list and refresh the user interface.
     */
    fun refresh() {
        // Errors go to errorHandler. updatePopTutorialEnabled runs only if fetchMoreData returns
        // normally.
        viewModelScope.launch(
            errorHandler
        ) {
            fetchMoreData()
            useCase.updatePopTutorialEnabled(boxId)
        }
    }

    /**
     * Combines the loaded settings with a progress value into the new photo-sync entry state.
     */
    private val photoSyncStateMapper = PhotoSyncSettingsStateUpdater()

    /**
     * Update the photo sync section to display updated settings.
     */
    fun refreshPhotoSync() {
        // Cancelling the previous Deferred leaves only the latest load in the field. Coroutines
        // still awaiting the old one get a cancellation, which the callers turn into null.
        photoSyncSettings?.cancel()
        photoSyncSettings =
            viewModelScope.async(
                silentErrorHandler
            ) {
                photoSyncUseCase.getPhotoSyncSettings(boxId).let { entity ->
                    PhotoSyncSettings(
                        isEnabled = entity.isEnabled,
                        isVideoEnabled = entity.syncVideos,
                        state = BasicStateToPresentation()(entity),
                        sourceFolder = FoldersToSourceFolder()(entity.folderSelection),
                        networkUsage = entity.useWifiOnly
                            .let {
                                when (it) {
                                    true -> PhotoSyncSettings.NetworkUsage.WIFI_ONLY
                                    false -> PhotoSyncSettings.NetworkUsage.NO_RESTRICTION
                                }
                            },
                        destinationFolder = DestinationToPresentation()(entity.destination)
                    )
                }
            }
    }

    fun setCurrentScreen(screenClass: KClass<*>) {
        statUseCase.repository.setCurrentScreen(screenClass, "more")
    }

    private var pollingJob: Job? = null

    fun startPhotoSyncProgressPolling(lifecycleOwner: LifecycleOwner) {
        pollingJob?.cancel()
        // Collection is tied to the given lifecycle owner. A second call cancels the first job, so
        // only one collector runs at a time.
        pollingJob = lifecycleOwner.launchWhenStarted(
            silentErrorHandler
        ) {
            // conflate drops progress values that arrive while onPhotoSyncProgress is still
            // suspended, so only the newest one is handled next.
            photoSyncWorkManager.getWorkState(boxId)
                .conflate()
                .collect { onPhotoSyncProgress(it) }
        }
    }

    companion object {
        /**
         * Milliseconds that fetchMoreData waits for settings before it shows the list without
         * them.
         */
        private const val FIRST_LOADING_TIMEOUT = 1000L
    }
}
