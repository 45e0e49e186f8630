package fr.evlevel.lib.ui.components.picker.ui

import android.view.View
import fr.evlevel.lib.ui.components.picker.model.PickerListItem

/**
 * The rows of a picker list, as its view holders bind them.
 */
typealias ListItem = PickerListItem

/**
 * The click listener of a picker row.
 */
typealias EventCallback = (View, PickerListItem) -> Unit
