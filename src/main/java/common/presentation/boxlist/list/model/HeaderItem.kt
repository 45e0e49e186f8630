/*
 * Section header whose list ID is the hash of its text.
 */
package common.presentation.boxlist.list.model

import fr.evlevel.lib.ui.components.list.model.SectionHeaderListItem

/**
 * Two headers with identical text get the same ID.
 */
internal class HeaderItem(text: String) : SectionHeaderListItem(text.hashCode(), text), BoxListItem
