package downloadapp.presentation.more.list.model

import android.content.Context
import androidx.annotation.StringRes
import fr.evlevel.lib.ui.components.list.model.SectionHeaderListItem

/**
 * The header of a group of More rows; the title resource also identifies the section.
 */
class SectionItem(context: Context, @StringRes title: Int) :
    SectionHeaderListItem(title, context.getString(title)),
    MoreListItem
