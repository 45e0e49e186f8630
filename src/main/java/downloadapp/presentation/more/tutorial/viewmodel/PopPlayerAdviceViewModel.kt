/*
 * Gives the tutorial fragment the analytics use case, which is public so the fragment can call it
 * directly.
 */
package downloadapp.presentation.more.tutorial.viewmodel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import downloadapp.domain.analytics.more.AnalyticsMoreUseCase
import javax.inject.Inject

@HiltViewModel
class PopPlayerAdviceViewModel @Inject constructor(
    val useCase: AnalyticsMoreUseCase,
) : ViewModel()
