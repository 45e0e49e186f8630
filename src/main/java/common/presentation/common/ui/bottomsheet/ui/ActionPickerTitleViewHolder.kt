/*
 * Holds the two title bindings together, one for a plain title and one for a title with an icon.
 */
package common.presentation.common.ui.bottomsheet.ui

import fr.evlevel.presentation.databinding.ActionPickerTitleBinding
import fr.evlevel.presentation.databinding.ActionPickerTitleWithIconBinding

class ActionPickerTitleViewHolder(
    val titleBinding: ActionPickerTitleBinding,
    val titleWithIconBinding: ActionPickerTitleWithIconBinding,
)
