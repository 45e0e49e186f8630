/*
 * Hilt-injected fragment that, on every onStart, passes its class and the name "sharesHelper" to
 * the ViewModel's statUseCase.setCurrentScreen.
 */
package downloadapp.presentation.share.home.advice.ui

import androidx.fragment.app.viewModels

import dagger.hilt.android.AndroidEntryPoint
import downloadapp.presentation.share.home.advice.viewmodel.ShareAdviceViewModel

@AndroidEntryPoint
class ShareAdviceFragment : Hilt_ShareAdviceFragment() {

    private val shareAdviceViewModel: ShareAdviceViewModel by viewModels()

    override fun onStart() {
        super.onStart()
        // This runs after super.onStart, so it repeats each time the fragment starts again.
        shareAdviceViewModel.statUseCase.setCurrentScreen(
            screenClass = ShareAdviceFragment::class,
            "sharesHelper",
        )
    }
}
