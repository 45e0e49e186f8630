/*
 * Shows the download list as tabbed pages and turns the view model's LiveData into navigation,
 * dialogs, loading and error views, and polling restarts. init builds the view holder and the
 * pager, and links the tabs to the pager. It then observes routes, delete-type requests, status
 * changes and dialog results. Picker and destination dialogs report back through
 * dialogNavigationResult, and those results go back to the view model. A BottomBarViewModel owned
 * by the ancestor BottomBarFragment is shared with the bottom bar: tab re-clicks come in from it,
 * and file browsing goes out through it.
 */
package downloadapp.presentation.download.list.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import common.presentation.common.model.ExceptionType
import common.presentation.common.ui.BlockingActionLoadingViewHolder
import common.presentation.common.ui.ContentLoadingViewHolder
import dagger.hilt.android.AndroidEntryPoint
import downloadapp.presentation.download.common.mapper.NewDownloadSnackBarExceptionToLabelsMapper
import downloadapp.presentation.download.common.model.DownloadDeleteType
import downloadapp.presentation.download.list.mapper.DeleteTypeToPickerChoice
import downloadapp.presentation.download.list.model.Route
import downloadapp.presentation.download.list.viewmodel.DownloadListViewModel
import downloadapp.presentation.file.list.common.model.FileOperationResult
import downloadapp.presentation.main.model.BottomBarDestination
import downloadapp.presentation.main.ui.BottomBarFragment
import downloadapp.presentation.main.viewmodel.BottomBarViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.picker.model.PickerUi
import fr.evlevel.lib.ui.core.extension.navigation.dialogNavigationResult
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe
import fr.evlevel.lib.ui.core.extension.navigation.requireAncestorFragment
import kotlin.reflect.KClass

@AndroidEntryPoint
class DownloadListFragment : Hilt_DownloadListFragment() {

    private val args: DownloadListFragmentArgs by navArgs()
    private val viewModel: DownloadListViewModel by viewModels()
    /**
     * Lazy, so the ancestor lookup runs on first use inside init rather than at construction. It
     * yields the view model scoped to BottomBarFragment, so this fragment and the bottom bar share
     * one instance.
     */
    private val bottomViewModel: BottomBarViewModel by lazy {
        requireAncestorFragment(BottomBarFragment::class).viewModels<BottomBarViewModel>().value
    }

    override val fragmentLayout: Int = R.layout.download_list_fragment

    /**
     * The getter returns a fresh bound reference on each read, so every call reaches this
     * fragment's view model.
     */
    override val setCurrentScreen: (KClass<*>) -> Unit
        get() = viewModel::setCurrentScreen

    /**
     * The default app bar is turned off because init sets up this layout's own toolbar.
     */
    override val useDefaultAppBar = false

    override fun init(savedInstanceState: Bundle?) {
        initializeToolbar(R.id.downloadListToolbar, getString(R.string.download_list_title), showArrow = false)
        val holder = DownloadListViewHolder(containerView, viewLifecycleOwner, viewModel)

        holder.binding.downloadListViewPager.adapter = DownloadListViewHolder.PagerAdapter(this@DownloadListFragment)
        // Keeps one page on each side of the current page alive, so neighbouring tabs are not
        // rebuilt on every swipe.
        holder.binding.downloadListViewPager.offscreenPageLimit = 1
        // Each tab takes its title from the holder by position; the safe call skips a null tab.
        TabLayoutMediator(holder.binding.downloadListTabs, holder.binding.downloadListViewPager) { tab: TabLayout.Tab?, position: Int ->
            val title = holder.getTabTitle(position)
            tab?.text = title
        }.attach()

        ContentLoadingViewHolder(
            containerView = requireView(),
            mainContentId = R.id.downloadListContent,
            viewLifecycleOwner = viewLifecycleOwner,
            viewModel.requestStatus,
            R.id.downloadListContent
        )
        BlockingActionLoadingViewHolder(
            containerView = requireView(),
            viewLifecycleOwner,
            viewModel.globalActionStatus,
            null,
            snackBarErrorMapper = NewDownloadSnackBarExceptionToLabelsMapper(requireContext()),
            snackBarAnchorId = R.id.downloadListContent
        )

        // Handle download error intent
        requireActivity().intent?.run {
            // The extra lives on the activity intent, which outlives this fragment. Removing it
            // after handling stops a recreated view from reporting the same error again.
            this.getParcelableExtra<ExceptionType>("downloadError")?.let { exceptionType ->
                viewModel.onDownloadErrorFromActivity(exceptionType)
                removeExtra("downloadError")
            }
        }

        // Every route passes args.boxId, so each target screen works on the same box as this list.
        viewModel.route.observe(viewLifecycleOwner) {
            when (it) {
                Route.NewDownload -> {
                    val action = DownloadListFragmentDirections.actionDownloadListToAddDownload(args.boxId, null)
                    navigateSafe(action)
                }
                Route.NoDownload -> {
                    val action = DownloadListFragmentDirections.actionDownloadListToNoDownload(args.boxId)
                    navigateSafe(action)
                }
                is Route.DownloadDetails -> {
                    val action =
                        DownloadListFragmentDirections.actionDownloadListToDownloadDetails(args.boxId, it.downloadId)
                    navigateSafe(action)
                }
                is Route.BadConfig -> {
                    val action = DownloadListFragmentDirections.actionDownloadListToDownloadBadConfig(
                        boxId = args.boxId,
                        storageName = it.storageName
                    )
                    navigateSafe(action)
                }
                is Route.SelectDestination -> {
                    // The destination picker opens at the operation's source path, and the
                    // operation is passed along with it.
                    val action = DownloadListFragmentDirections.actionDownloadListToSelectDownloadDestination(
                        boxId = args.boxId,
                        startPath = it.operation.sourcePath,
                        it.operation
                    )
                    navigateSafe(action)
                }
            }
        }
        // Each delete type in the emitted list becomes one picker choice. The picker's answer
        // comes back through the result observer registered further down.
        viewModel.askDeleteType.observe(viewLifecycleOwner) {
            // The user picks a delete type: the dialog closes on a selection, without delay.
            val picker = PickerUi(
                title = requireContext().getString(R.string.download_list_delete_picker_title),
                message = requireContext().getString(R.string.download_list_delete_picker_message),
                choices = it.map { deleteDownloadType ->
                    DeleteTypeToPickerChoice(requireContext())(deleteDownloadType)
                },
                closeBehavior = PickerUi.CloseBehavior.OnSelect(withDelay = false),
            )
            val action = DownloadListFragmentDirections.actionDownloadListToDeleteTypePicker(picker)
            navigateSafe(action)
        }
        // Any new request status restarts polling; requestStatus and globalActionStatus pass true,
        // while actionStatus passes false.
        viewModel.requestStatus.observe(viewLifecycleOwner) {
            viewModel.startPolling(viewLifecycleOwner, true)
        }
        viewModel.actionStatus.observe(viewLifecycleOwner) {
            viewModel.startPolling(viewLifecycleOwner, false)
        }
        viewModel.globalActionStatus.observe(viewLifecycleOwner) {
            viewModel.startPolling(viewLifecycleOwner, true)
        }
        // The destination dialog must return a FileOperationResult.WithDestination. Any other
        // result type makes the cast throw ClassCastException.
        dialogNavigationResult(
            destinationId = R.id.downloadList,
            key = "x-key-select-download-destination-result"
        ).observe(viewLifecycleOwner) { result ->
            viewModel.onDestinationPathSelected((result as FileOperationResult.WithDestination).destination)
        }
        // This key must match the one the delete-type picker writes its result under. The result
        // is cast to DownloadDeleteType and starts cleanDownloads.
        dialogNavigationResult(
            destinationId = R.id.downloadList,
            key = "x-DownloadListPageFragment-deleteTypePickerResult"
        ).observe(viewLifecycleOwner) { result ->
            (result as DownloadDeleteType).let { viewModel.cleanDownloads(it) }
        }

        // Re-clicking the bottom bar tab scrolls the visible page's list back to the top. If the
        // adapter has no fragment stored for that index, nothing happens.
        bottomViewModel.tabReclickAction.observe(viewLifecycleOwner) {
            val tabIndex = holder.binding.downloadListViewPager.currentItem
            ((holder.binding.downloadListViewPager.adapter as DownloadListViewHolder.PagerAdapter).fragments[tabIndex])?.let { fragment ->
                fragment.viewHolder.binding.downloadList.smoothScrollToPosition(0)
            }
        }

        // Browsing a path switches the bottom bar to its Files destination at that path.
        viewModel.browsePath.observe(viewLifecycleOwner) { path ->
            bottomViewModel.setDestination(BottomBarDestination.Files(path), true)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including when the user returns from the screens this fragment
        // navigates to, so the view model learns each time the list becomes visible.
        viewModel.onScreenVisible()
    }
}
