/*
 * Drives the onboarding folders layout. Setup happens once in init: it builds the list with a
 * divider and adapter, sends validate clicks to the view model, and starts observing the folder
 * list. Each folder emission becomes string-resource list items. The resolved folder names and a
 * download path are then handed back to the view model.
 */
package downloadapp.presentation.onboarding.folders.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import downloadapp.presentation.onboarding.folders.model.UserFolder
import downloadapp.presentation.onboarding.folders.model.UserFolderListItem
import downloadapp.presentation.onboarding.folders.viewmodel.FoldersViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.lib.ui.core.extension.ui.setChangeAnimationsEnabled
import fr.evlevel.lib.ui.core.view.list.decorator.DividerItemDecorationSpacing
import fr.evlevel.presentation.databinding.OnboardingFoldersFragmentBinding

class FoldersViewHolder(
    override val containerView: View,
    viewLifecycleOwner: LifecycleOwner,
    val viewModel: FoldersViewModel
) : LayoutContainer {

    private val binding: OnboardingFoldersFragmentBinding by viewBinding()

    val folderAdapter = FoldersAdapter()

    init {
        binding.foldersList.apply {
            setChangeAnimationsEnabled()
            val divider = DividerItemDecorationSpacing(context, null)
            // The !! throws NullPointerException if the divider drawable cannot be resolved, which
            // stops setup here.
            divider.setDrawable(ContextCompat.getDrawable(context, R.drawable.list_divider)!!)
            addItemDecoration(divider)

            adapter = folderAdapter
        }

        binding.foldersValidateButton.setOnClickListener {
            viewModel.onValidateButtonClicked()
        }

        // The observation is tied to viewLifecycleOwner, so onFolders is called only while that
        // owner's lifecycle allows it.
        viewModel.folders.observe(viewLifecycleOwner, ::onFolders)
    }

    private fun onFolders(folders: Collection<UserFolder>) {
        // The when has no else branch and is used as a value, so it covers every UserFolder case,
        // and any new case needs a title here.
        val items = folders.map { folder ->
            val title = when (folder) {
                UserFolder.RECORDS -> R.string.onboarding_folders_records
                UserFolder.DOWNLOADS -> R.string.onboarding_folders_downloads
                UserFolder.VIDEOS -> R.string.onboarding_folders_videos
                UserFolder.PICTURES -> R.string.onboarding_folders_pictures
                UserFolder.MUSIC -> R.string.onboarding_folders_music
            }
            UserFolderListItem(title)
        }
        folderAdapter.submitList(items)
        // The folders are created on the box under the names shown.
        viewModel.onFolderNames(items.map { requireContext().getString(it.name) })

        // The path is the downloads label whether or not DOWNLOADS is in the list, and it is sent
        // again on every emission.
        viewModel.onDownloadPath(requireContext().getString(R.string.onboarding_folders_downloads))
    }
}
