/*
 * Hosts a nested file browser that shows one child fragment per browsed path, driven by
 * FileBrowserViewModel. On the first init the view model gets the start path from the navigation
 * args, bounded at the disk root. After that, changePath events either pop back to an existing
 * child back-stack entry named after the path or push a new child fragment, while
 * currentPathBrowsing updates the toolbar title and up arrow. Back presses go to the view model
 * first; when it declines, the child stack is popped and the press is passed on.
 */
package downloadapp.presentation.file.list.browser.ui

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.NavDirections
import common.presentation.common.utils.DeepLinkExtra
import dagger.hilt.android.AndroidEntryPoint
import downloadapp.presentation.file.list.browser.mapper.PathBrowsingToFragment
import downloadapp.presentation.file.list.browser.mapper.PathBrowsingToUi
import downloadapp.presentation.file.list.browser.model.UpperBound
import downloadapp.presentation.file.list.browser.viewmodel.FileBrowserViewModel
import downloadapp.presentation.file.list.common.model.PathBrowsing
import downloadapp.presentation.file.list.common.model.PathBrowsingUi
import downloadapp.presentation.main.ui.BottomBarFragment
import downloadapp.presentation.main.viewmodel.BottomBarUiViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.fragment.ui.BaseAppBarFragment
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe
import fr.evlevel.lib.ui.core.extension.navigation.requireAncestorFragment
import kotlin.reflect.KClass

@AndroidEntryPoint
internal class FileBrowserFragment : Hilt_FileBrowserFragment() {

    override val fragmentLayout: Int
        get() = R.layout.file_browser_fragment

    override val setCurrentScreen: (KClass<*>) -> Unit
        get() = viewModel::setFileBrowserScreen

    override fun init(savedInstanceState: Bundle?) {
        viewModel.navControllerId = R.id.fileBrowser

        // The view model can outlive the view, so the start path is only set and saved the first
        // time, not on every view recreation.
        if (!viewModel.isInitialPathSet()) {
            viewModel.setInitialPath(args.startPath, UpperBound.DISK_ROOT)
            viewModel.saveInitialPath()
        }

        FileBrowserViewHolder(containerView, viewLifecycleOwner, viewModel, bottomBarUiViewModel)

        viewModel.changePath.observe(viewLifecycleOwner) { onPathChange(it) }
        viewModel.currentPathBrowsing.observe(viewLifecycleOwner) { onPath(it) }
        viewModel.empty.observe(viewLifecycleOwner) {
            val navController = requireActivity().findNavController(R.id.nav_host_fragment)
            navController.navigateSafe(endDirections)
        }

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        // After recreation, the saved path is sent back through the view model so the browser
        // returns to where it was.
        savedInstanceState?.getParcelable<PathBrowsing>(PATH_BROWSING_KEY)?.let { viewModel.navigateToPath(it.path) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The value stored may be null if no path has been emitted yet.
        outState.putParcelable(PATH_BROWSING_KEY, viewModel.currentPathBrowsing.value)
    }

    private fun onPath(pathBrowsing: PathBrowsing) {
        val ui = pathBrowsingMapper.invoke(pathBrowsing)
        mainToolbar?.title = ui.title
        mainToolbar?.also {
            it.setNavigationOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            // The mapper decides whether a parent level exists; without one the icon is cleared.
            if (ui.hasUp) it.setNavigationIcon(R.drawable.ic_defaul_arrow_back)
            else it.navigationIcon = null
        }
    }

    private fun onPathChange(pathBrowsing: PathBrowsing) {
        val ui: PathBrowsingUi = pathBrowsingMapper.invoke(pathBrowsing)

        val tag = pathBrowsing.backStackName
        // With flags 0 this pops down to the entry named tag and keeps it. It returns true when
        // that entry exists, so revisiting a path reuses its fragment instead of stacking a
        // duplicate.
        if (childFragmentManager.popBackStackImmediate(tag, 0)) {
            return
        }

        // The host's arguments are passed on, so a player resume extra reaches only the first
        // child built while it is still present.
        val fragment = PathBrowsingToFragment(
            args.boxId,
            pathBrowsing,
            arguments
        )

        // The player resume extra is only meant to be used once
        arguments?.let { bundle ->
            if (bundle.getParcelable<DeepLinkExtra>(DEEPLINK_EXTRA_PLAYER_RESUME_KEY) != null) {
                bundle.remove(DEEPLINK_EXTRA_PLAYER_RESUME_KEY)
            }
            arguments = bundle
        }

        childFragmentManager.commit {
            // The first entry's name is kept so a final back press can pop the whole child stack
            // inclusively.
            if (childFragmentManager.backStackEntryCount == 0) backstackRoot = tag
            // Enter and exit animations follow the mapper's direction for this path; pop
            // animations are always fades.
            setCustomAnimations(
                ui.enterAnimation,
                ui.exitAnimation,
                R.anim.navigation_enter_fade,
                R.anim.navigation_exit_fade
            )
            replace(R.id.fileBrowserContent, fragment)
            addToBackStack(tag)
        }
    }

    private var backstackRoot: String? = null

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!viewModel.onBackPressed()) {
                // Removing the callback before re-dispatching keeps the dispatcher from calling it
                // again.
                remove()
                childFragmentManager.popBackStackImmediate(backstackRoot, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * This must be assigned before empty emits, or the access throws.
     */
    lateinit var endDirections: NavDirections

    private val pathBrowsingMapper by lazy { PathBrowsingToUi(requireContext()) }

    private val args: FileBrowserFragmentArgs by navArgs()
    private val viewModel: FileBrowserViewModel by viewModels()
    /**
     * Scoped to the ancestor BottomBarFragment so both share one instance.
     */
    private val bottomBarUiViewModel: BottomBarUiViewModel by lazy {
        requireAncestorFragment(BottomBarFragment::class)
            .viewModels<BottomBarUiViewModel>().value
    }

    companion object {
        private const val PATH_BROWSING_KEY = "currentPath"
        private const val DEEPLINK_EXTRA_PLAYER_RESUME_KEY = "deeplink-extra-player-resume"
    }
}
