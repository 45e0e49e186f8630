/*
 * Describes one choice offered by a picker: an optional section and an optional parcelable value.
 */
package fr.evlevel.lib.ui.components.picker.model

import android.os.Parcelable

interface PickerChoice : Parcelable {
    val sectionIndex: Int?
    val value: Parcelable?
}
