/*
 * Runs a destination picker for a file operation. A browser view model tracks the browsed path,
 * and each path change swaps a child fragment into the content container: a partition list at the
 * root, or a file list elsewhere. The start path is observed only once, and the path observers are
 * attached inside that callback, so they react only after the initial path is known. Each
 * current-path change rebuilds the toolbar and hands the path to the picker view model, which
 * refreshes its files. Picker events then either return a result and dismiss, open folder
 * creation, or move the browser to another path.
 */
package downloadapp.presentation.file.list.operation.ui

import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

import common.presentation.common.ui.ContentLoadingViewHolder

import dagger.hilt.android.AndroidEntryPoint

import downloadapp.presentation.common.model.FileRoute
import downloadapp.presentation.file.list.browser.model.UpperBound
import downloadapp.presentation.file.list.browser.viewmodel.FileBrowserViewModel
import downloadapp.presentation.file.list.common.model.FileOperationResult
import downloadapp.presentation.file.list.common.model.PathType
import downloadapp.presentation.file.list.operation.mapper.PathBrowsingToUi
import downloadapp.presentation.file.list.operation.viewmodel.FileOperationViewModel

import fr.evlevel.download.R
import fr.evlevel.lib.core.extension.lifecycle.observeOnce
import fr.evlevel.lib.ui.core.extension.navigation.dialogNavigationResult
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe
import fr.evlevel.lib.ui.core.extension.navigation.setNavigationResult

import kotlin.reflect.KClass
import kotlin.reflect.KFunction1

@AndroidEntryPoint
internal class FileOperationFragment : Hilt_FileOperationFragment() {

    /**
     * Supplies boxId, fileOperation and resultKey, which are forwarded to child fragments and used
     * to return the result.
     */
    private val args: FileOperationFragmentArgs by navArgs()

    override val fragmentLayout = R.layout.file_operation_fragment

    /**
     * Screen tracking is routed to the picker view model rather than the browser.
     */
    override val setCurrentScreen: KFunction1<KClass<out Any>, Unit>
        get() = destinationPickerViewModel::setCurrentScreen

    override val bottomInsetViewId: Int?
        get() = R.id.bottom_card

    val browserViewModel by viewModels<FileBrowserViewModel>()
    private val destinationPickerViewModel by viewModels<FileOperationViewModel>()
    /**
     * Lazy because requireContext only works once the fragment is attached; it is first used
     * inside the path observers.
     */
    private val pathBrowsingMapper by lazy {
        PathBrowsingToUi(requireContext())
    }
    /**
     * A single instance is reused across path changes, so the root branch removes the same
     * provider object that the file-list branch configured.
     */
    private val menuProvider by lazy {
        FileOperationMenuProvider(
            destinationPickerViewModel::onCreateFolderButtonClicked
        )
    }

    override fun init(savedInstanceState: Bundle?) {
        setTitleAndUp(
            getString(R.string.file_destination_picker_title),
            R.drawable.ic_close,
            null
        )

        browserViewModel.navControllerId = R.id.file_operation_browser

        FileOperationViewHolder(
            containerView,
            viewLifecycleOwner,
            destinationPickerViewModel,
        )

        ContentLoadingViewHolder(
            requireView(),
            R.id.fileOperationFragmentContent,
            viewLifecycleOwner,
            destinationPickerViewModel.requestStatus,
        )

        // Registering the nested observers here means a recreated view subscribes again only after
        // the start path is delivered.
        destinationPickerViewModel.startPath.observeOnce(
            owner = viewLifecycleOwner,
        ) { initialPath ->
            with(browserViewModel) {
                // The view model outlives configuration changes, so a path already set is kept
                // instead of being reset to the start path.
                if (!isInitialPathSet()) {
                    setInitialPath(initialPath, UpperBound.ROOT)
                }

                changePath.observe(viewLifecycleOwner) { pathBrowsing ->
                    val fragment = when (pathBrowsing.pathType) {
                        // The root shows partitions, receives only boxId, and drops the
                        // create-folder menu.
                        PathType.ROOT -> {
                            FileOperationPartitionListFragment()
                                .apply {
                                    arguments = bundleOf(
                                        "boxId" to args.boxId,
                                    )
                                }
                                .also {
                                    mainToolbar.removeMenuProvider(menuProvider)
                                }
                        }
                        else -> {
                            // Any non-root path type gets the current path and the operation, and
                            // the menu is configured.
                            FileOperationFileListFragment()
                                .apply {
                                    arguments = bundleOf(
                                        "boxId" to args.boxId,
                                        "currentPath" to pathBrowsing.path,
                                        "fileOperation" to args.fileOperation,
                                    )
                                }
                                .also {
                                    configureMenuProvider(menuProvider)
                                }
                        }
                    }
                    val pathBrowsingUi = pathBrowsingMapper(pathBrowsing)
                    val backStackName = pathBrowsing.backStackName
                    // Popping with flags 0 keeps the named entry on top, and the call returns
                    // false when no entry has that name. For example, with the stack A, B, C,
                    // returning to A pops B and C and discards the newly built fragment. Only an
                    // unseen path adds a transaction.
                    if (!childFragmentManager.popBackStackImmediate(backStackName, 0)) {
                        // Enter and exit animations come from the mapper per navigation; the pop
                        // animations are fixed.
                        childFragmentManager.beginTransaction()
                            .setCustomAnimations(
                                pathBrowsingUi.enterAnimation,
                                pathBrowsingUi.exitAnimation,
                                R.anim.navigation_pop_enter,
                                R.anim.navigation_pop_exit
                            )
                            .replace(R.id.destinationPickerContent, fragment)
                            .addToBackStack(backStackName)
                            .commit()
                    }
                }

                currentPathBrowsing.observe(viewLifecycleOwner) { pathBrowsing ->
                    val pathBrowsingUi = pathBrowsingMapper(pathBrowsing)
                    // The toolbar is reinitialized on every path change, and a menu is inflated
                    // only when hasMenu is true.
                    initializeToolbar(
                        menu = if (pathBrowsingUi.hasMenu) R.menu.file_operation else null,
                    )
                    mainToolbar.title = pathBrowsingUi.title
                    mainToolbar.subtitle = pathBrowsingUi.subtitle
                    mainToolbar.navigationIcon = ContextCompat.getDrawable(
                        mainToolbar.context,
                        pathBrowsingUi.navIcon,
                    )

                    // The path is set before the refresh so that the refresh loads files for the
                    // new path.
                    destinationPickerViewModel.setCurrentPath(pathBrowsing.path)
                    destinationPickerViewModel.refreshFiles(viewLifecycleOwner)
                }
            }
        }

        // --- Destination Picker Events

        destinationPickerViewModel.done.observe(viewLifecycleOwner) { result ->
            setNavigationResult(args.resultKey, result)
            // The result is posted under resultKey before dismissing, so the caller can read it.
            dismiss()
        }
        // Only CreateFolder is handled; any other route throws and crashes the picker.
        destinationPickerViewModel.actionRoute.observe(
            viewLifecycleOwner
        ) { route ->
            when (route) {
                is FileRoute.Action.CreateFolder -> navigateSafe(
                    FileOperationFragmentDirections.actionFileOperationBrowserToFileCreateFolder(
                        boxId = args.boxId,
                        path = route.path,
                        files = route.fileList,
                    )
                )
                else -> throw UnsupportedOperationException(
                    "$route is not supported in destination picker"
                )
            }
        }
        // Paths requested by the picker are sent to the browser, which then emits changePath
        // above.
        destinationPickerViewModel.changePath.observe(
            viewLifecycleOwner
        ) { path ->
            browserViewModel.navigateToPath(path)
        }
        // Dialog results from this destination are cast unchecked, so a result that is not a
        // FileOperationResult throws ClassCastException.
        dialogNavigationResult(
            destinationId = R.id.file_operation_browser,
            key = "x-FileOperationFileListFragment-key-action-result"
        ).observe(viewLifecycleOwner) { result ->
            destinationPickerViewModel.onTaskResult(result as FileOperationResult)
        }
    }

    /**
     * Back first tries to go up in the browser; the operation is cancelled only when the browser
     * reports nothing to pop.
     */
    override fun onQuitRequested() {
        if (!browserViewModel.onBackPressed()) {
            destinationPickerViewModel.cancelOperation()
        }
    }
}
