/*
 * Hosts the onboarding partitions screen. Its init wires view holders for the list, for the
 * content loading state with retry, and for a blocking loader tied to validation, all bound to the
 * view lifecycle and fed by PartitionsViewModel. When the view model emits a result, the fragment
 * navigates to the result screen with it. Back press and the up button both set a 0 result under
 * the optional resultKey and then pop the back stack.
 */
package downloadapp.presentation.onboarding.partitions.mount.ui

import android.os.Bundle

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import common.presentation.common.ui.BlockingActionLoadingViewHolder
import common.presentation.common.ui.ContentLoadingViewHolder

import dagger.hilt.android.AndroidEntryPoint

import downloadapp.presentation.onboarding.partitions.mount.viewmodel.PartitionsViewModel

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.addBackPressedCallback
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe
import fr.evlevel.lib.ui.core.extension.navigation.setNavigationResult

import kotlin.reflect.KClass

/**
 * Display the partitions list.
 */
@AndroidEntryPoint
internal class PartitionsFragment : Hilt_PartitionsFragment() {
    override val fragmentLayout: Int
        get() = R.layout.onboarding_partitions_fragment
    /**
     * Screen tracking calls are forwarded to the view model.
     */
    override val setCurrentScreen: (KClass<out Any>) -> Unit
        get() = viewModel::setCurrentScreen
    private val viewModel: PartitionsViewModel by viewModels()
    private val args: PartitionsFragmentArgs by navArgs()

    override fun init(savedInstanceState: Bundle?) {
        resetToolbar(R.string.onboarding_disk_setup_title, true)

        // The holder is created only for its side effects, and its reference is not kept.
        PartitionsViewHolder(containerView, viewLifecycleOwner, viewModel)
        ContentLoadingViewHolder(
            requireView(),
            R.id.onboarding_partitions_content,
            viewLifecycleOwner,
            viewModel.requestStatus,
            retry = viewModel::retry
        )
        BlockingActionLoadingViewHolder(
            requireView(),
            viewLifecycleOwner,
            viewModel.validateState
        )
        viewModel.result.observe(viewLifecycleOwner) {
            findNavController().navigateSafe(
                PartitionsFragmentDirections.actionPartitionsToPartitionsResult(
                    it
                )
            )
        }

        addBackPressedCallback {
            // No result is set when the caller passed no resultKey, but the pop still happens.
            args.resultKey?.let { key -> setNavigationResult(key, 0) }
            findNavController().popBackStack()
        }
    }

    override fun onUpClicked() {
        args.resultKey?.let { key -> setNavigationResult(key, 0) }
        findNavController().popBackStack()
    }
}
