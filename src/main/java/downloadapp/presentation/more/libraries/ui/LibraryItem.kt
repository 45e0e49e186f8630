/*
 * List row with a title and a description, one per library.
 */
package downloadapp.presentation.more.libraries.ui

import fr.evlevel.lib.ui.components.list.model.InfoWithDescListItem

internal class LibraryItem(title: String, description: String) :
    InfoWithDescListItem(title, description)
