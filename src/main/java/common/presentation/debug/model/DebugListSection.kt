/*
 * A debug list header row with index 0 and a title, typed as DebugListItemBase.
 */
package common.presentation.debug.model

import fr.evlevel.lib.ui.components.list.model.SectionHeaderListItem

class DebugListSection(title: String) : SectionHeaderListItem(0, title), DebugListItemBase
