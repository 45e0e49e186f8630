/*
 * Fills a welcome layout once, in the constructor, from a FeatureWelcomeUi and sends each button's
 * clicks to one callback as a FeatureWelcomeAction. Nothing is bound again later, so showing
 * different content takes a new holder.
 */
package fr.evlevel.lib.ui.components.welcome.ui

import android.view.View

import androidx.core.widget.NestedScrollView

import fr.evlevel.lib.ui.components.databinding.FeatureWelcomeBinding
import fr.evlevel.lib.ui.components.welcome.model.FeatureWelcomeAction
import fr.evlevel.lib.ui.components.welcome.model.FeatureWelcomeUi
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.extension.ui.textOrGone

class FeatureWelcomeViewHolder(
    val binding: FeatureWelcomeBinding,
    ui: FeatureWelcomeUi,
    onAction: (FeatureWelcomeAction) -> Unit,
) : LayoutContainer {

    override val containerView: NestedScrollView = binding.rootView

    init {
        binding.title.text = ui.title
        binding.description.text = ui.description
        binding.image.setImageDrawable(ui.image)
        binding.primaryButton.apply {
            // The label is set only when one exists; with a null label the old text stays, but the
            // GONE visibility below hides the button anyway.
            if (ui.primaryButton != null) {
                text = ui.primaryButton
            }
            visibility = if (ui.primaryButton != null) {
                View.VISIBLE
            }
            else {
                View.GONE
            }
        }
        binding.secondaryButton.apply {
            if (ui.secondaryButton != null) {
                text = ui.secondaryButton
            }
            visibility = if (ui.secondaryButton != null) {
                View.VISIBLE
            }
            else {
                View.GONE
            }
        }
        binding.captionButton.apply {
            textOrGone(ui.captionButton)
        }

        // Listeners are attached even to hidden buttons, but a GONE view receives no touches, so a
        // click can come only from a visible button.
        binding.primaryButton.setOnClickListener {
            onAction(FeatureWelcomeAction.PrimaryButton)
        }
        binding.secondaryButton.setOnClickListener {
            onAction(FeatureWelcomeAction.SecondaryButton)
        }
        binding.captionButton.setOnClickListener {
            onAction(FeatureWelcomeAction.CaptionButton)
        }
    }
}
