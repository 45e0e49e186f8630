/*
 * A row model for the partition list. Its id alone decides item sameness, and its selection type
 * chooses the check mark's look.
 */
package downloadapp.presentation.onboarding.common.model

import androidx.annotation.DrawableRes

import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter
import fr.evlevel.lib.ui.components.list.model.CustomListItem

data class OnboardingPartitionItem(
    val id: Long,
    @DrawableRes val icon: Int,
    val name: String?,
    val info: String?,
    val isChecked: Boolean?,
    val selectionType: SelectionType,
    val warning: Int? = null
) : CustomListItem(0), OnboardingPartitionListItem {

    /**
     * Only ids are compared, so an item whose name or checked state changed still counts as the
     * same item. Both casts throw if either item is another type.
     */
    override fun <T : ItemListAdapter.Item> same(oldItem: T, newItem: T): Boolean {
        return (oldItem as OnboardingPartitionItem).id == (newItem as OnboardingPartitionItem).id
    }

    enum class SelectionType {
        MULTI, SINGLE
    }
}
