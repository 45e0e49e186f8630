package common.presentation.common.ui.bottomsheet.model

/**
 * View type is fixed to MAIN_MORE. isChecked is not part of the inherited equals, which compares
 * only action and view type.
 */
class ActionPickerListItemMore(
    override val action: ActionPickerItemUi,
    val isChecked: Boolean
) : ActionPickerListItem(action, ViewType.MAIN_MORE)
