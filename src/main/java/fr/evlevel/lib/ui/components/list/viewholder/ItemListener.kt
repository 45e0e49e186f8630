package fr.evlevel.lib.ui.components.list.viewholder

import android.view.View

/**
 * The click listener of a holder of any item (ItemViewHolder<Any?>).
 */
typealias ItemListener = ((View, Any?) -> Unit)?
