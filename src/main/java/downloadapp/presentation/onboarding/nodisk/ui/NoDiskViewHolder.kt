/*
 * Connects the NoDisk onboarding layout to NoDiskViewModel for as long as the given lifecycle
 * owner lives. The retry and show-advice buttons only forward clicks to the view model. The
 * requestStatus LiveData switches the screen between a loading indicator and the content.
 * Everything is set up in init, so creating the holder is enough to activate it.
 */
package downloadapp.presentation.onboarding.nodisk.ui

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import downloadapp.presentation.onboarding.nodisk.viewmodel.NoDiskViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.presentation.databinding.OnboardingNoDiskFragmentBinding
import common.presentation.common.model.RequestStatus

class NoDiskViewHolder(
    override val containerView: View,
    owner: LifecycleOwner,
    viewModel: NoDiskViewModel
) : LayoutContainer {

    /**
     * The binding is created by calling the static bind(View) through reflection with a null
     * receiver. If that call fails, the holder's constructor throws.
     */
    init {
        // Reuse the binding cached on the view, otherwise bind it and cache it
        val binding = containerView.getTag(R.id.view_binding) as? OnboardingNoDiskFragmentBinding
            ?: (OnboardingNoDiskFragmentBinding::class.java
                .getMethod("bind", View::class.java)
                .invoke(null, containerView) as OnboardingNoDiskFragmentBinding)
                .also { containerView.setTag(R.id.view_binding, it) }

        binding.onboardingNoDiskRetryButton.setOnClickListener {
            viewModel.onRetryButtonClicked()
        }
        binding.onboardingNoDiskShowAdvice.setOnClickListener { viewModel.onShowAdviceButtonClicked() }
        // Observing with owner means updates arrive only while the owner is active, and the
        // observer is removed when it is destroyed.
        viewModel.requestStatus.observe(owner) { requestStatus ->
            binding.onboardingNoDiskLoading.isVisible =
                requestStatus == RequestStatus.LOADING
            // The two views are always opposite. Every status other than LOADING, including null,
            // shows the content and hides the loading indicator.
            binding.onboardingNoDiskContent.isVisible =
                requestStatus != RequestStatus.LOADING
        }
    }
}
