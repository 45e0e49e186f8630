/*
 * Defines the share picker's actions as parcelable singletons, each pairing an icon and label with
 * a Type. Type is also what the picker returns, with CANCEL reserved for a dismissed sheet.
 */
package downloadapp.presentation.share.action.model

import android.os.Parcelable

import common.presentation.common.ui.bottomsheet.model.ActionPickerItemUi

import fr.evlevel.download.R

import kotlinx.parcelize.Parcelize

object ShareAction {

    @Parcelize
    object Copy : ActionPickerItemUi(
        type = Type.COPY,
        icon = R.drawable.ic_copy,
        name = R.string.share_link_action_copy
    )

    /**
     * Unlike Copy and Share, Delete also fills three further positional parameters with the
     * theme's error color attribute.
     */
    @Parcelize
    object Delete : ActionPickerItemUi(
        type = Type.DELETE,
        icon = R.drawable.ic_link_delete,
        name = R.string.share_link_action_delete,
        R.attr.colorError,
        R.attr.colorError,
        R.attr.colorError
    )

    @Parcelize
    object Share : ActionPickerItemUi(
        type = Type.SHARE,
        icon = R.drawable.ic_share,
        name = R.string.share_link_action_share
    )

    @Parcelize
    enum class Type : Parcelable {
        /**
         * Copy the link.
         */
        COPY,

        /**
         * Share the link.
         */
        SHARE,

        /**
         * Delete the link.
         */
        DELETE,

        /**
         * The picker was dismissed without choosing an action.
         */
        CANCEL
    }
}
