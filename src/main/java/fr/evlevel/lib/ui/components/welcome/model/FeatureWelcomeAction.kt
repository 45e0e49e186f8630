/*
 * Sealed set of the three button clicks the welcome view holder reports.
 */
package fr.evlevel.lib.ui.components.welcome.model

sealed interface FeatureWelcomeAction {
    object PrimaryButton : FeatureWelcomeAction
    object SecondaryButton : FeatureWelcomeAction
    object CaptionButton : FeatureWelcomeAction
}
