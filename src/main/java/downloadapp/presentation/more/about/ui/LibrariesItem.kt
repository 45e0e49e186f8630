/*
 * Defines a navigable list row whose title is read once, at construction, from the libraries
 * string.
 */
package downloadapp.presentation.more.about.ui

import android.content.Context
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.model.InfoListItem

class LibrariesItem(context: Context) : InfoListItem(
    title = context.getString(R.string.libraries),
    canNavigate = true
)
