/*
 * Resolves the localized title of a delete choice through the given Context, with one string
 * resource per delete type.
 */
package downloadapp.presentation.download.list.mapper

import android.content.Context
import downloadapp.presentation.download.common.model.DownloadDeleteType
import fr.evlevel.download.R as downloadR

class DeleteTypeToChoiceTitle(
    private val context: Context
) : Function1<DownloadDeleteType, CharSequence> {
    /**
     * Returns String, which is narrower than the declared CharSequence result; Kotlin allows this
     * for an override.
     */
    override fun invoke(type: DownloadDeleteType): String {
        val resId = when (type) {
            DownloadDeleteType.DOWNLOAD_ONLY -> downloadR.string.download_list_delete_picker_choice_title_download_only
            DownloadDeleteType.DOWNLOAD_AND_FILE -> downloadR.string.download_list_delete_picker_choice_title_download_with_files
        }
        return context.getString(resId)
    }
}
