/*
 * Section header row for the partition list, built from a ParametricStringUi's hash code and its
 * text resolved against a Context.
 */
package downloadapp.presentation.file.list.operation.model

import android.content.Context
import fr.evlevel.lib.ui.components.list.model.SectionHeaderListItem
import fr.evlevel.lib.ui.core.model.ParametricStringUi

class PartitionGroupItem(context: Context, ui: ParametricStringUi) : SectionHeaderListItem(
    ui.hashCode(),
    ui.toString(context),
), PartitionListItem
