/*
 * Holds no state of its own and only exposes the injected analytics use case, so the picker can
 * reach its repository.
 */
package downloadapp.presentation.download.common.viewmodel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import downloadapp.domain.analytics.download.AnalyticsDownloadUseCase
import javax.inject.Inject

@HiltViewModel
class DeleteTypePickerViewModel @Inject constructor(
    val statUseCase: AnalyticsDownloadUseCase,
) : ViewModel()
