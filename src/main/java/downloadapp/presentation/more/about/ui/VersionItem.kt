/*
 * Defines a row that cannot be navigated, showing the application version label beside the value
 * string the caller passes in.
 */
package downloadapp.presentation.more.about.ui

import android.content.Context
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.model.InfoListItem

class VersionItem(
    context: Context,
    value: String
) : InfoListItem(
    title = context.getString(R.string.application_version),
    canNavigate = false,
    value = value
)
