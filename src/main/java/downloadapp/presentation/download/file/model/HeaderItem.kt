/*
 * Header row whose title is read from string resources once, when the item is built.
 */
package downloadapp.presentation.download.file.model

import android.content.Context
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.model.HeaderListItem

class HeaderItem(context: Context) : HeaderListItem(context.getString(R.string.download_files_header), null), DownloadFileListItem
