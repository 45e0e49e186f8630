/*
 * Bottom-sheet picker that lists the actions for one share link and returns the choice to its
 * caller as a navigation result. The link and result key come from navigation arguments. Choosing
 * an action posts a ShareActionPickerResult under resultKey and dismisses the sheet. Cancelling
 * posts one with CANCEL, so the caller gets a result either way. A header list above the actions
 * shows the link's URL.
 */
package downloadapp.presentation.share.action.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView

import common.presentation.common.ui.bottomsheet.model.ActionPickerResult
import common.presentation.common.ui.bottomsheet.model.ActionPickerUi

import dagger.hilt.android.AndroidEntryPoint

import downloadapp.presentation.share.action.model.ShareAction
import downloadapp.presentation.share.action.model.ShareActionPickerResult
import downloadapp.presentation.share.action.viewmodel.ShareLinkActionsViewModel
import downloadapp.presentation.share.home.mapper.ShareLinkToActionPickerUi

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.setNavigationResult
import fr.evlevel.lib.ui.core.view.list.decorator.DividerItemDecorationSpacing

@AndroidEntryPoint
class ShareLinkPickerFragment : Hilt_ShareLinkPickerFragment() {

    private val args: ShareLinkPickerFragmentArgs by navArgs()
    private val shareLinkPickerViewModel: ShareLinkActionsViewModel by viewModels()

    /**
     * Rebuilt from args.link on every read, using the fragment's current context.
     */
    override val actions: ActionPickerUi
        get() = ShareLinkToActionPickerUi(requireContext()).invoke(args.link)

    override fun onActionRequest(actionType: ActionPickerResult) {
        // The cast expects each picker action to carry a ShareAction.Type; any other action type
        // throws ClassCastException.
        setNavigationResult(args.resultKey, ShareActionPickerResult(args.link, actionType.action as ShareAction.Type))
        dismiss()
    }

    /**
     * No dismiss call here: cancelling already closes the dialog.
     */
    override fun onCancel(dialog: DialogInterface) {
        setNavigationResult(args.resultKey, ShareActionPickerResult(args.link, ShareAction.Type.CANCEL))
    }

    override fun onStart() {
        super.onStart()
        // Reports this screen to the view model each time the fragment starts, including on return
        // from the background.
        shareLinkPickerViewModel.setCurrentScreen(ShareLinkPickerFragment::class)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // action_picker_header must exist in the inherited layout. It holds exactly one header
        // item, the link URL.
        with(view.findViewById<RecyclerView>(R.id.action_picker_header)) {
            adapter = ShareLinkHeaderAdapter().also { listAdapter ->
                val url = args.link.url
                listAdapter.submitList(listOf(ShareLinkPickerHeaderListItem(url)))
            }
            addItemDecoration(
                DividerItemDecorationSpacing(
                    context,
                    null
                ).apply {
                    // The !! fails fast if the divider drawable cannot be loaded.
                    setDrawable(ContextCompat.getDrawable(context, R.drawable.list_divider)!!)
                    setSpacing(resources.getDimensionPixelSize(R.dimen.list_divider_margins))
                }
            )
        }
    }
}
