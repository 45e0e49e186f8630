package downloadapp.presentation.more.libraries.ui

import fr.evlevel.lib.ui.components.list.model.InfoWithDescListItem

/**
 * List row with a library name as title and its license label as description.
 */
internal class LibraryItem(titleRes: String, descRes: String) :
    InfoWithDescListItem(titleRes, descRes)
