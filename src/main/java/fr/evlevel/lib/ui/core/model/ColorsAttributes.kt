/*
 * Pairs a foreground and a background color, each a packed ARGB int.
 */
package fr.evlevel.lib.ui.core.model

import androidx.annotation.ColorInt

data class ColorsAttributes(
    @ColorInt val foreground: Int,
    @ColorInt val background: Int,
)
