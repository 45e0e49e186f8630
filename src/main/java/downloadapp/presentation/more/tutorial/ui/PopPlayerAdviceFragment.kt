/*
 * Records this tutorial screen in analytics each time the fragment starts, passing its class and a
 * fixed screen name through the view model's use case repository.
 */
package downloadapp.presentation.more.tutorial.ui

import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import downloadapp.presentation.more.tutorial.viewmodel.PopPlayerAdviceViewModel

@AndroidEntryPoint
class PopPlayerAdviceFragment : Hilt_PopPlayerAdviceFragment() {

    private val popAdviceViewModel by viewModels<PopPlayerAdviceViewModel>()


    /**
     * This runs on every start, so coming back to the screen records it again.
     */
    override fun onStart() {
        super.onStart()
        popAdviceViewModel.apply {
            useCase.repository.setCurrentScreen(
                PopPlayerAdviceFragment::class,
                "popPlayerTutorial",
            )
        }
    }
}
