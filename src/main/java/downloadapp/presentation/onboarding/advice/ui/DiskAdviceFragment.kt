/*
 * Shows the disk advice screen and records it as the current screen through the analytics use case
 * held by its view model, each time the fragment starts.
 */
package downloadapp.presentation.onboarding.advice.ui

import androidx.fragment.app.viewModels

import dagger.hilt.android.AndroidEntryPoint

import downloadapp.presentation.onboarding.advice.viewmodel.DiskAdviceViewModel

@AndroidEntryPoint
class DiskAdviceFragment : Hilt_DiskAdviceFragment() {

    private val diskAdviceViewModel: DiskAdviceViewModel by viewModels()

    /**
     * Empty body: no prompt is shown and the given handler is not called.
     */
    override fun showQuitConfirmation(
        handler: () -> Unit,
    ) {
        // No confirmation to display
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to this screen records it again under the
        // "storageAdvice" key.
        diskAdviceViewModel.useCase.repository.setCurrentScreen(
            DiskAdviceFragment::class,
            "storageAdvice",
        )
    }
}
