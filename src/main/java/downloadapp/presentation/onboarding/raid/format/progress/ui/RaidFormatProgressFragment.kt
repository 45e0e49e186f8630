/*
 * Shows RAID formatting progress during onboarding, reusing the disk format progress layout. In
 * init, the view model is wired to three consumers: a progress view holder, a loading and error
 * holder whose retry restarts formatting, and an observer of next. The observer turns each emitted
 * disk id, together with boxId from the navigation arguments, into navigation to the end of setup.
 */
package downloadapp.presentation.onboarding.raid.format.progress.ui

import android.os.Bundle

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

import common.presentation.common.ui.ContentLoadingViewHolder

import dagger.hilt.android.AndroidEntryPoint

import downloadapp.presentation.onboarding.disk.format.progress.mapper.FormatExceptionToLabelsMapper
import downloadapp.presentation.onboarding.raid.format.progress.viewmodel.RaidFormatProgressViewModel

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe

import kotlin.reflect.KClass

/**
 * Hilt injects this fragment, which requires it to extend the generated Hilt_ base class.
 */
@AndroidEntryPoint
class RaidFormatProgressFragment : Hilt_RaidFormatProgressFragment() {

    /**
     * Supplies boxId, which is forwarded unchanged to the next screen.
     */
    private val args: RaidFormatProgressFragmentArgs by navArgs()

    private val viewModel: RaidFormatProgressViewModel by viewModels()

    override val fragmentLayout: Int
        get() = R.layout.onboarding_disk_format_progress_fragment

    /**
     * Screen tracking is delegated to the view model's setCurrentScreen.
     */
    override val setCurrentScreen: (KClass<*>) -> Unit
        get() = viewModel::setCurrentScreen

    override fun init(savedInstanceState: Bundle?) {
        resetToolbar(R.string.onboarding_raid_format_progress_top_title, true)

        // Inside with, this is the view model, so errorStatus, startFormat and next are its members.
        with(viewModel) {
            // Only the construction matters here; the reference is not kept.
            RaidFormatProgressViewHolder(
                containerView = containerView,
                owner = viewLifecycleOwner,
                viewModel = this,
            )

            // This holder gets requireView() while the one above gets containerView. It is given
            // errorStatus and the mapper from format exceptions to labels. Retry calls startFormat
            // again on the same view model.
            ContentLoadingViewHolder(
                containerView = requireView(),
                mainContentId = R.id.format_progress_content,
                viewLifecycleOwner = viewLifecycleOwner,
                state = errorStatus,
                snackBarErrorMapper = FormatExceptionToLabelsMapper(requireContext()),
                retry = this::startFormat,
            )

            // Observing with viewLifecycleOwner ties navigation to the view's lifetime. Each value
            // becomes the diskId argument.
            next.observe(viewLifecycleOwner) {
                navigateSafe(
                    RaidFormatProgressFragmentDirections.actionRaidFormatProgressToOnboardingSetupEnd(
                        boxId = args.boxId,
                        diskId = it,
                    )
                )
            }
        }
    }
}
