/*
 * Shows the launching intent's URL in a WebView under an app bar, and closes its activity when
 * there is nothing to show. The URL string feeds the view model's factory. The view holder loads
 * each URI the view model publishes, and this fragment puts the same URI in the toolbar. When the
 * WebView hands a link to one of the app's activities, the view model's route carries that intent,
 * and this fragment starts it before finishing.
 */
package common.presentation.pairing.help.wifi.auth.ui

import android.os.Bundle
import android.util.Log

import androidx.fragment.app.viewModels

import common.presentation.common.ui.AppBarFragment
import common.presentation.pairing.help.wifi.auth.viewmodel.FallbackAuthBrowserViewModel

import fr.evlevel.download.R

class FallbackAuthBrowserFragment : AppBarFragment() {

    override val fragmentLayout: Int
        get() = R.layout.fallback_browser_fragment

    /**
     * Scoped to this fragment. The factory receives the intent data as a string, or an empty
     * string when the intent has no data.
     */
    private val viewModel: FallbackAuthBrowserViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = { FallbackAuthBrowserViewModel.Factory(requireActivity().intent.data?.toString()
            .orEmpty()) }
    )

    override fun init(savedInstanceState: Bundle?) {
        if (requireActivity().intent.data == null) {
            Log.e("FallbackAuthBrowserFragment", "Closing Fallback connection because of missing URL")
            requireActivity().finish()
        }

        FallbackAuthBrowserViewHolder(
            containerView = containerView,
            owner = viewLifecycleOwner,
            model = viewModel
        )

        viewModel.uri.observe(viewLifecycleOwner) { uri ->
            if (uri.toString().isEmpty()) {
                requireActivity().finish()
            }
            resetToolbar(uri.toString())
        }

        // Starts the routed intent from the activity, then finishes it, so the fallback browser
        // ends once another screen has taken over.
        viewModel.route.observe(viewLifecycleOwner) {
            requireActivity().startActivity(it)
            requireActivity().finish()
        }
    }
}
