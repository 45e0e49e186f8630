/*
 * Shows a dialog that opens a file once the view model's request has loaded and polling has
 * started. When canOpenFile is true, the dialog shows the file name in an inflated layout with a
 * cancel button. Otherwise it shows a download-only prompt whose behaviour on show comes from the
 * view holder. Routes emitted by the view model all end in onQuit, which publishes an Open result
 * under the caller's key and then dismisses.
 */
package downloadapp.presentation.open.other.openwith.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

import downloadapp.presentation.common.exception.model.FileExceptionType
import downloadapp.presentation.file.list.common.model.FileOperationResult
import downloadapp.presentation.open.other.openwith.viewmodel.FileOpenViewModel

import fr.evlevel.download.R
import fr.evlevel.lib.core.extension.lifecycle.waitUntil
import fr.evlevel.lib.ui.core.dialog.CompatMaterialAlertDialogBuilder
import fr.evlevel.lib.ui.core.extension.lifecycle.launchWhenResumed
import fr.evlevel.lib.ui.core.extension.navigation.setNavigationResult
import fr.evlevel.presentation.databinding.OpenWithDownloadContentBinding

class FileOpenFragment : Hilt_FileOpenFragment() {

    private val args by navArgs<FileOpenFragmentArgs>()
    private val viewModel by viewModels<FileOpenViewModel>()

    /**
     * Only forwards the cancellation; no result is set here, so any outcome reaches the caller
     * through a route.
     */
    override fun onCancel(dialog: DialogInterface) {
        viewModel.onCancel()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        with(viewModel) {
            // Start polling once the request is loaded
            requestStatus.waitUntil(this@FileOpenFragment, { isLoaded() }) {
                // Polling runs only while the fragment is resumed, and its errors are passed to
                // silentErrorHandler.
                this@FileOpenFragment.launchWhenResumed(silentErrorHandler) {
                    startPolling(this@FileOpenFragment)
                }
            }
        }

        // Every route maps to a success or failure state and closes the dialog through onQuit.
        viewModel.route.observe(this) { route ->
            when (route) {
                is FileOpenViewModel.Route.Error -> onQuit(FileOperationResult.State.FAILED(route.type))
                FileOpenViewModel.Route.DownloadOnly -> onQuit(FileOperationResult.State.SUCCESS)
                is FileOpenViewModel.Route.Open -> onQuit(
                    try {
                        // startActivity throws when no activity can handle the intent. Any
                        // exception is caught and reported as ACTIVITY_NOT_FOUND, so a result is
                        // still published.
                        startActivity(route.intent)
                        FileOperationResult.State.SUCCESS
                    } catch (e: Exception) {
                        Log.w("FileOpenFragment", e.message.toString())
                        FileOperationResult.State.FAILED(FileExceptionType.ACTIVITY_NOT_FOUND)
                    }
                )
            }
        }

        // The view holder carries the context, fragment and view model, and supplies the button
        // and show listeners used below.
        val viewHolder = FileOpenViewHolder(requireContext(), this, viewModel)

        val name = args.file.name
        val context = viewHolder.context
        return if (viewHolder.viewModel.canOpenFile()) {
            val title = context.getString(R.string.external_open_title)
            val binding = OpenWithDownloadContentBinding.inflate(LayoutInflater.from(context))
            binding.openWithMessage.text = name
            // The binding is kept on the view holder, which is where setView reads the root view
            // from.
            viewHolder.binding = binding
            CompatMaterialAlertDialogBuilder(context, R.style.Dialog_Destructive)
                .setTitle(title)
                .setView(viewHolder.binding?.root)
                .setNegativeButton(R.string.cancel, viewHolder.fileOpenCancelListener())
                .apply {
                    // Can't be dismissed by the user at this step.
                    setCancelable(false)
                }.create().apply {
                    // Touch-outside cancellation is set on the created dialog rather than through
                    // the builder.
                    setCanceledOnTouchOutside(false)
                }
        } else {
            CompatMaterialAlertDialogBuilder(context, R.style.Dialog_Destructive)
                .setTitle(R.string.external_open_download_only_title)
                .setMessage(R.string.external_open_download_only_message)
                .setNegativeButton(R.string.cancel, viewHolder.fileOpenDownloadOnlyCancelListener())
                .setPositiveButton(R.string.external_open_download_only_ok, null)
                .apply {
                    // Can't be dismissed by the user at this step.
                    setCancelable(false)
                }.create().apply {
                    setCanceledOnTouchOutside(false)
                    // The positive button has a null listener, so the show listener, which is
                    // given this dialog, supplies what happens on show.
                    setOnShowListener(viewHolder.fileOpenShowListener(this))
                }
        }
    }

    /**
     * The result is set before dismiss, tagged with the file name from the navigation arguments.
     */
    fun onQuit(state: FileOperationResult.State) {
        setNavigationResult(
            args.resultKey,
            FileOperationResult.Open(state, args.file.name)
        )
        dismiss()
    }
}
