/*
 * Content for one welcome screen; a null primary or secondary label hides that button.
 */
package fr.evlevel.lib.ui.components.welcome.model

import android.graphics.drawable.Drawable

data class FeatureWelcomeUi(
    val title: CharSequence,
    val description: CharSequence,
    val image: Drawable?,
    val primaryButton: String?,
    val secondaryButton: String?,
    val captionButton: String? = null,
)
