/*
 * Defines a tappable list row, flagged as navigable, whose title is the localized legal string
 * read from the context.
 */
package downloadapp.presentation.more.about.ui

import android.content.Context
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.model.InfoListItem

class LegalItem(context: Context) : InfoListItem(
    title = context.getString(R.string.legal),
    canNavigate = true
)
