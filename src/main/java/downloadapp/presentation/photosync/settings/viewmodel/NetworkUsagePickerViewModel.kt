/*
 * A view model whose only member is the photo sync analytics use case it is given.
 */
package downloadapp.presentation.photosync.settings.viewmodel

import androidx.lifecycle.ViewModel
import downloadapp.domain.analytics.photosync.usecase.AnalyticsPhotoSyncUseCase

class NetworkUsagePickerViewModel(val useCase: AnalyticsPhotoSyncUseCase) : ViewModel()
