/*
 * Disables change animations when the item animator is a DefaultItemAnimator; any other or null
 * animator is left alone.
 */
package fr.evlevel.lib.ui.core.extension.ui

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.setChangeAnimationsEnabled() {
    (itemAnimator as? DefaultItemAnimator)?.let {
        it.supportsChangeAnimations = false
    }
}
