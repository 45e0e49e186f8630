/*
 * Describes a warning by string resource ids and whether the user may hide it.
 */
package fr.evlevel.lib.ui.components.warning.model

import androidx.annotation.StringRes

data class DismissibleWarning(@StringRes val title: Int, @StringRes val desc: Int?, @StringRes val actionText: Int?, val canHide: Boolean)
