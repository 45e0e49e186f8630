/*
 * Binds the download dialog's progress views to the view model and supplies listeners for its
 * buttons. Observation starts at construction and follows the given lifecycle owner. Views change
 * only while binding is set, so updates that arrive before it is assigned are dropped. Each
 * listener factory passes this holder, so button clicks reach the same view model.
 */
package downloadapp.presentation.open.other.openwith.ui

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import downloadapp.presentation.download.common.mapper.DownloadSizeMapper
import downloadapp.presentation.open.other.openwith.model.FileOpenProgress
import downloadapp.presentation.open.other.openwith.viewmodel.FileOpenViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.model.ParametricStringUi
import fr.evlevel.presentation.databinding.OpenWithDownloadContentBinding

class FileOpenViewHolder(
    val context: Context,
    lifecycleOwner: LifecycleOwner,
    val viewModel: FileOpenViewModel
) {

    /**
     * Assigned and cleared from outside. While it is null, onProgress builds its strings but shows
     * nothing.
     */
    var binding: OpenWithDownloadContentBinding? = null

    init {
        viewModel.progress.observe(lifecycleOwner, ::onProgress)
    }

    private fun onProgress(progress: FileOpenProgress) {
        // A new mapper is made for each update. Done and total bytes both go through it, which
        // yields the two sizes that fill the data string's two parameters.
        val mapper = DownloadSizeMapper()
        val text: ParametricStringUi = mapper(progress.doneBytes).let { doneSize ->
            mapper(progress.totalBytes).let { totalSize ->
                ParametricStringUi(
                    ParametricStringUi.StringResource(R.string.download_list_item_data),
                    listOf(doneSize, totalSize),
                    false
                )
            }
        }
        // The same progress.progress value fills the percent label and drives the indicator below.
        val title: ParametricStringUi = ParametricStringUi(
            ParametricStringUi.StringResource(R.string.download_list_item_progress),
            listOf(progress.progress),
            false
        )
        binding?.run {
            // The true argument animates the indicator from its previous value instead of jumping.
            openWithProgress.setProgressCompat(progress.progress, true)
            openWithProgressPercent.text = title.toString(context)
            openWithProgressText.text = text.toString(context)
        }
    }

    /**
     * The open dialog's cancel button: stops the download to the cache.
     */
    fun fileOpenCancelListener(): DialogInterface.OnClickListener =
        FileOpenCancelListener(this)

    /**
     * The download-only dialog's cancel button.
     */
    fun fileOpenDownloadOnlyCancelListener(): DialogInterface.OnClickListener =
        FileOpenDownloadOnlyCancelListener(0, this)

    /**
     * Once the download-only dialog is shown, its positive button starts the download.
     */
    fun fileOpenShowListener(dialog: AlertDialog): DialogInterface.OnShowListener =
        FileOpenDownloadOnlyShowListener(dialog, this)
}
