package downloadapp.presentation.main.ui

import android.os.Bundle
import android.os.Parcelable
import android.util.Base64
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import common.presentation.common.model.ExceptionItem
import common.presentation.common.model.ExceptionType
import common.presentation.common.ui.ContentLoadingViewHolder
import downloadapp.presentation.file.common.model.MediaResume
import downloadapp.presentation.main.mapper.BottomBarErrorToUi
import downloadapp.presentation.main.model.BottomBarDestination
import downloadapp.presentation.main.viewmodel.BottomBarUiViewModel
import downloadapp.presentation.main.viewmodel.BottomBarViewModel
import downloadapp.presentation.main.viewmodel.FileTaskResultViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.lifecycle.launchWhenStarted
import fr.evlevel.lib.ui.core.extension.navigation.addBackPressedCallback
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe
import fr.evlevel.presentation.StartUpDirections
import fr.evlevel.presentation.databinding.BottomBarFragmentBinding
import java.nio.charset.StandardCharsets

/**
 * Screen hosting the application main navigation items.
 *
 */
class BottomBarFragment : Hilt_BottomBarFragment() {

    /** The current arguments. */
    private val args: BottomBarFragmentArgs by navArgs()

    /** The view model. */
    private val viewModel by viewModels<BottomBarViewModel>()

    /** The file task result view model. */
    private val fileTaskResultViewModel by viewModels<FileTaskResultViewModel>()

    /** The bottom bar UI view model. */
    private val bottomBarUiViewModel by viewModels<BottomBarUiViewModel>()

    /** The Bottom Nav controller. */
    val bottomNavController: NavController by lazy {
        // The host lives in the activity layout, so the lookup is lazy and stays valid only after
        // the view is attached.
        requireActivity().findNavController(R.id.bottom_nav_host_fragment)
    }

    /** The restored saved nav state. */
    private var savedNavState: Bundle? = null

    override val fragmentLayout = R.layout.bottom_bar_fragment

    override val useDefaultAppBar = false

    override val bottomInsetViewId = R.id.bottomNavigation

    override fun init(savedInstanceState: Bundle?) {
        // Precedence runs from the start path argument, to the intent extra, to the destination
        // saved before process death.
        val startDestination: BottomBarDestination? = args.startPath?.let { path ->
            val decodedPath = if (!args.startPathEncoded) {
                path
            } else {
                // An invalid Base64 input makes decode throw IllegalArgumentException. For
                // example, "L2E=" decodes to the path "/a".
                Base64.decode(path.toByteArray(), Base64.DEFAULT).toString(StandardCharsets.UTF_8)
            }

            // Deep link to the Browse files tab with a requested path.
            BottomBarDestination.Files(decodedPath)
        } ?: requireActivity().intent?.getParcelableExtra(KEY_EXTRA_INITIAL_DESTINATION) // Deep link to the asked tab.
        ?: savedInstanceState?.getParcelable(KEY_INITIAL_DESTINATION) // Process death.

        // Read the error before the extras are cleared below, or it is lost.
        val errorCause = requireActivity().intent?.getParcelableExtra<ExceptionType>(KEY_ERROR)
        // Both extras are cleared because the activity intent outlives the fragment; without this,
        // every recreation would replay the deep link and report the same error again.
        requireActivity().intent?.run {
            putExtra(KEY_EXTRA_INITIAL_DESTINATION, null as Parcelable?)
            putExtra(KEY_ERROR, null as Parcelable?)
        }

        if (errorCause != null) {
            viewModel.onError(ExceptionItem(errorCause, Exception()))
        }

        // Restore previous navigation state if not null.
        savedNavState?.let {
            bottomNavController.restoreState(it.getBundle(NAV_STATE_ID))
            savedNavState = null // Only restore it once.
        }

        viewModel.setStartDestination(startDestination)

        // Initialize the view holder for the bottom bar.
        BottomBarViewHolder(containerView, viewLifecycleOwner, viewModel, bottomBarUiViewModel)

        // Init the view holders next to the view.
        ContentLoadingViewHolder(
            requireView(),
            null,
            viewLifecycleOwner,
            viewModel.requestStatus,
            R.id.bottomContent,
            BottomBarErrorToUi(requireContext())
        )
        FileTaskResultViewHolder(
            anchorView = containerView.findViewById(R.id.bottomContent),
            lifecycleOwner = viewLifecycleOwner,
            viewModel = fileTaskResultViewModel
        )

        viewLifecycleOwner.launchWhenStarted {
            // Move to the requested section.
            viewModel.destination.observe(viewLifecycleOwner, ::goToDestination)

            // Handle root item "reclick" (i.e. return back to section's home page).
            viewModel.tabReclick.observe(viewLifecycleOwner) { destination ->
                val needToPopToRoot = bottomNavController.currentDestination?.id.let { id ->
                    when (destination) {
                        is BottomBarDestination.Files -> id == R.id.fileBrowser
                        BottomBarDestination.Download -> id == R.id.downloadList
                        BottomBarDestination.Share -> id == R.id.shareHome
                        BottomBarDestination.More -> id == R.id.moreHome
                    }
                }

                // Already on the tab's root screen, so only the view model is told. On the tab's own
                // graph, its back stack is popped down to its first screen (setting the same graph
                // again would keep it); under another tab's graph, the tab's own one is set again.
                if (needToPopToRoot) {
                    viewModel.onRootTabReclick()
                } else if (viewModel.destination.value == destination) {
                    bottomNavController.popBackStack(bottomNavController.graph.startDestinationId, false)
                } else {
                    viewModel.setDestination(destination, selectTab = true)
                }
            }

            // Go to the router when asked.
            viewModel.goToRouter.observe(this@BottomBarFragment.viewLifecycleOwner) {
                navigateSafe(StartUpDirections.actionGlobalRouter(false))
            }

            // Move to requested path in the files tab when needed.
            fileTaskResultViewModel.browseToPath.observe(viewLifecycleOwner) { path ->
                val destination = BottomBarDestination.Files(path)
                viewModel.setDestination(destination, true)
            }
        }

        // Polling is bound to the view lifecycle and stops with it.
        fileTaskResultViewModel.pollTaskResults(viewLifecycleOwner)

        addBackPressedCallback {
            // On the home item, pop the back stack, or finish the activity when there is
            // nothing to pop. On any other item, go back to the home item.
            val binding = containerView.getTag(R.id.view_binding) as? BottomBarFragmentBinding
                ?: BottomBarFragmentBinding.bind(containerView).also {
                    containerView.setTag(R.id.view_binding, it)
                }
            val currentItemId = binding.bottomNavigation.selectedItemId
            if (currentItemId == BottomBarViewModel.HOME_ID) {
                // popBackStack returns false when the bottom host has nothing left to pop.
                if (!bottomNavController.popBackStack()) {
                    requireActivity().finish()
                }
            } else {
                // Go back to the home tab instead of finishing the activity.
                binding.bottomNavigation.selectedItemId = BottomBarViewModel.HOME_ID
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Kept until init applies it to the bottom nav controller.
        super.onCreate(savedInstanceState)
        // Restore subtree state.
        savedNavState = savedInstanceState?.getBundle(NAV_STATE_ID)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Read back in init when nothing else names a start destination.
        outState.putParcelable(KEY_INITIAL_DESTINATION, viewModel.destination.value)
        // A non-null value here is a restored state that init has not applied yet. Saving the
        // controller now would overwrite it with the state of a graph that was never set up.
        outState.putBundle(NAV_STATE_ID, savedNavState ?: bottomNavController.saveState())
    }

    /**
     * Executed when we need to ensurer we're on given destination section in the app.
     *
     * @param destination The destination to ensure we're currently into.
     */
    private fun goToDestination(destination: BottomBarDestination) {
        val navGraph = when (destination) {
            is BottomBarDestination.Files -> R.navigation.files
            BottomBarDestination.Download -> R.navigation.download
            BottomBarDestination.Share -> R.navigation.share
            BottomBarDestination.More -> R.navigation.more
        }
        val graphArgs = when (destination) {
            is BottomBarDestination.Files -> {
                args.toBundle().apply {
                    // The destination path replaces any startPath copied from this fragment's
                    // arguments.
                    putString("startPath", destination.path)
                    // The extra is moved out of this fragment's arguments, so only the first Files
                    // graph set up afterwards receives it.
                    moveDeeplinkExtrasToBundle(this)
                }
            }
            BottomBarDestination.Download -> args.toBundle()
            BottomBarDestination.Share -> args.toBundle()
            BottomBarDestination.More -> args.toBundle()
        }
        // Setting another tab's graph replaces the bottom host's whole back stack; the same graph
        // again keeps it.
        bottomNavController.setGraph(navGraph, graphArgs)
    }

    /**
     * Moves the player resume deep link extra from this fragment's arguments to the given bundle.
     *
     * @param bundle The bundle receiving the extra.
     */
    private fun moveDeeplinkExtrasToBundle(bundle: Bundle) {
        val currentArguments = arguments ?: return
        val extra = currentArguments.getParcelable<MediaResume>(KEY_PLAYER_RESUME_EXTRA)?.also {
            currentArguments.remove(KEY_PLAYER_RESUME_EXTRA)
        }
        this.arguments = currentArguments
        extra?.put(bundle) ?: requireArguments()
    }

    private companion object {
        /** The key for local navigation state instance. */
        private const val NAV_STATE_ID = "x-BottomBarFragment-navigationState"

        /** The key for local [BottomBarDestination] instance. */
        private const val KEY_INITIAL_DESTINATION = "x-BottomBarFragment-initialDestination"

        /** The intent extra key for the requested [BottomBarDestination]. */
        private const val KEY_EXTRA_INITIAL_DESTINATION = "initialDestination"

        /** The intent extra key for a download error. */
        private const val KEY_ERROR = "downloadError"

        /** The argument key for the player resume deep link extra. */
        private const val KEY_PLAYER_RESUME_EXTRA = "deeplink-extra-player-resume"
    }
}
