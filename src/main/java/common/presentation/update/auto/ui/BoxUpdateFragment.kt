/*
 * Runs the box update screen and reports its outcome to the calling screen under args.resultKey
 * before popping the back stack. BoxUpdateViewModel drives it: a ServerRebootViewHolder and a
 * ContentLoadingViewHolder are built over the container view, and three LiveData streams are
 * observed. done reports SUCCESS. requestManualUpdate hands the flow to the manual update
 * destination. quit, the back button and the up button all go through goBack, which either cancels
 * at once or asks the user before aborting.
 */
package common.presentation.update.auto.ui

import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.navArgs
import androidx.navigation.fragment.findNavController
import androidx.fragment.app.viewModels

import common.presentation.common.ui.ContentLoadingViewHolder
import common.presentation.reboot.ui.ServerRebootViewHolder
import common.presentation.update.auto.model.UpdateResult
import common.presentation.update.auto.viewmodel.BoxUpdateViewModel

import dagger.hilt.android.AndroidEntryPoint

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.dialog.CompatMaterialAlertDialogBuilder
import fr.evlevel.lib.ui.core.extension.navigation.addBackPressedCallback
import fr.evlevel.lib.ui.core.extension.navigation.setNavigationResult
import fr.evlevel.lib.ui.core.extension.navigation.navigationResultMediator
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe
import fr.evlevel.presentation.databinding.ServerRebootFragmentBinding

@AndroidEntryPoint
class BoxUpdateFragment :
    Hilt_BoxUpdateFragment() {

    override val fragmentLayout = R.layout.server_reboot_fragment

    private val viewModel: BoxUpdateViewModel by viewModels()
    val args by navArgs<BoxUpdateFragmentArgs>()
    lateinit var serverRebootViewHolder: ServerRebootViewHolder

    override fun init(savedInstanceState: Bundle?) {
        resetToolbar(R.string.box_update_header, true)
        with(viewModel) {
            // This assignment must run before goBack can be called, because the dialog takes its
            // context from this lateinit holder. args.canBeDelayed is passed through unchanged.
            serverRebootViewHolder = ServerRebootViewHolder(containerView, viewLifecycleOwner, this, args.canBeDelayed)
            // Reuse the binding cached on the view, or bind and cache it
            val binding = containerView.getTag(R.id.view_binding) as? ServerRebootFragmentBinding
                ?: (ServerRebootFragmentBinding::class.java.getMethod("bind", View::class.java)
                    .invoke(null, containerView) as ServerRebootFragmentBinding)
                    .also { containerView.setTag(R.id.view_binding, it) }
            // Ties the loading display of serverRebootContent to viewModel.requestStatus for the
            // view's lifecycle.
            ContentLoadingViewHolder(
                binding.serverRebootContent,
                null,
                viewLifecycleOwner,
                requestStatus,
            )
            done.observe(viewLifecycleOwner) {
                setNavigationResult(args.resultKey, UpdateResult.SUCCESS)
                findNavController().popBackStack()
            }
            requestManualUpdate.observe(viewLifecycleOwner) {
                // The mediator is registered with the same resultKey that is forwarded to the
                // manual update screen, and it is set up before navigating.
                navigationResultMediator(args.resultKey, viewLifecycleOwner)
                navigateSafe(BoxUpdateFragmentDirections.actionBoxUpdateToManualBoxUpdate(args.box, args.resultKey))
            }
            quit.observe(viewLifecycleOwner) { goBack() }
        }
        // Sending back presses to goBack means the system back button gets the same confirmation
        // as up and quit.
        addBackPressedCallback { goBack() }
    }

    override fun onUpClicked() {
        goBack()
    }

    fun goBack() {
        with(viewModel) {
            // When canQuit is true, the screen pops with CANCEL and no dialog. Otherwise the user
            // must confirm. Only the positive button reports ABORTED, and the negative button
            // leaves the screen open with no result.
            if (canQuit()) {
                setNavigationResult(args.resultKey, UpdateResult.CANCEL)
                findNavController().popBackStack()
            } else {
                CompatMaterialAlertDialogBuilder(
                    context = serverRebootViewHolder.containerView.context,
                    themeResId = R.style.Dialog_Destructive,
                ).run {
                    setTitle(R.string.server_reboot_quit_title)
                    setMessage(R.string.server_reboot_quit_description)
                    setNegativeButton(R.string.cancel) { _, _ -> }
                    setPositiveButton(R.string.quit) { _, _ ->
                        setNavigationResult(args.resultKey, UpdateResult.ABORTED)
                        findNavController().popBackStack()
                    }
                    show()
                }
            }
        }
    }
}
