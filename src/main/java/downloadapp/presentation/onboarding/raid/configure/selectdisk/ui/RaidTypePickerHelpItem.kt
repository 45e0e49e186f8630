/*
 * A single custom-typed picker list row that stands for the help choice.
 */
package downloadapp.presentation.onboarding.raid.configure.selectdisk.ui

import fr.evlevel.lib.ui.components.picker.model.PickerListItem

object RaidTypePickerHelpItem : PickerListItem(PickerListItem.Type.CUSTOM)
