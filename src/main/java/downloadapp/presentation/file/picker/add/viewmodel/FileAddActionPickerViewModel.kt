/*
 * Reports the screen currently shown to the analytics use case, always tagged with the fixed
 * "addFolderOrFile" label; the base view model is built with null.
 */
package downloadapp.presentation.file.picker.add.viewmodel

import androidx.lifecycle.SavedStateHandle
import common.presentation.common.viewmodel.RequestStatusViewModel
import downloadapp.domain.analytics.file.usecase.AnalyticsFileUseCase
import kotlin.reflect.KClass

class FileAddActionPickerViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val statUseCase: AnalyticsFileUseCase
) : RequestStatusViewModel(null) {

    /**
     * Runs inside with(statUseCase), so the inner call resolves to the use case's setCurrentScreen
     * and not to this method.
     */
    fun setCurrentScreen(screenClass: KClass<out Any>) = with(statUseCase) {
        setCurrentScreen(screenClass, "addFolderOrFile")
    }
}
