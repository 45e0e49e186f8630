/*
 * Builds the text for the upload notification: the file name alone, or the name with a count of
 * queued uploads when the queue has entries.
 */
package downloadapp.data.files.mapper

import android.content.Context
import downloadapp.data.files.model.QueuedFileUpload
import downloadapp.domain.file.model.FileUpload
import fr.evlevel.download.R

class ExtendedSubtitleMapper(val context: Context) : (FileUpload, List<QueuedFileUpload>) -> String {

    override fun invoke(upload: FileUpload, queue: List<QueuedFileUpload>): String =
        upload.fileName.let { name ->
            if (queue.isNotEmpty()) {
                // queue.size goes in twice, once to pick the plural form and once as its format
                // argument, so a queue of 3 yields the plural text for 3.
                context.getString(
                    R.string.upload_service_notification_content_extended,
                    name,
                    context.resources.getQuantityString(
                        R.plurals.upload_service_notification_content_files,
                        queue.size,
                        queue.size
                    )
                )
            } else {
                name
            }
        }
}
