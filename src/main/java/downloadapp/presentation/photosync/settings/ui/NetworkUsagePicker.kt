/*
 * On every start, reports this picker as the current screen to analytics with one fixed label,
 * reaching the use case through its fragment-scoped view model.
 */
package downloadapp.presentation.photosync.settings.ui

import androidx.fragment.app.viewModels

import dagger.hilt.android.AndroidEntryPoint

import downloadapp.domain.analytics.photosync.usecase.AnalyticsPhotoSyncUseCase
import downloadapp.presentation.photosync.settings.viewmodel.NetworkUsagePickerViewModel

@AndroidEntryPoint
class NetworkUsagePicker : Hilt_NetworkUsagePicker() {
    private val statsViewModel: NetworkUsagePickerViewModel by viewModels()
    override fun onStart() {
        super.onStart()
        val useCase: AnalyticsPhotoSyncUseCase = statsViewModel.useCase
        // The spread turns the one-element array into the vararg list of labels.
        useCase.repository.setCurrentScreen(NetworkUsagePicker::class, *arrayOf("mediaBackupSettingsConnection"))
    }
}
