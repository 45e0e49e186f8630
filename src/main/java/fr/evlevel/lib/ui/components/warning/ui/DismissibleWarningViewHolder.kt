/*
 * Renders a DismissibleWarning either as an inline card from the binding or, when the warning has
 * no description, as an indefinite Snackbar on the container. setWarning chooses the form on each
 * call and hides the card for a null warning. The onAction and onClose callbacks given at
 * construction are wired to the card buttons and to the Snackbar action.
 */
package fr.evlevel.lib.ui.components.warning.ui

import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible

import com.google.android.material.snackbar.Snackbar

import fr.evlevel.lib.ui.components.databinding.DismissibleWarningCardBinding
import fr.evlevel.lib.ui.components.warning.model.DismissibleWarning
import fr.evlevel.lib.ui.core.extension.ui.textOrGone
import fr.evlevel.lib.ui.core.layoutbehavior.NoSwipeBehavior

class DismissibleWarningViewHolder(
    container: ViewGroup,
    val binding: DismissibleWarningCardBinding,
    val onAction: () -> Unit,
    val onClose: () -> Unit,
) {

    val container: View = container

    fun setWarning(warning: DismissibleWarning?) {
        if (warning == null) {
            showBinding(false)
            return
        }
        val actionText = warning.actionText
        val title = warning.title
        val desc = warning.desc
        if (desc == null) {
            showBinding(false)
            // Each call that takes this path builds and shows a new Snackbar with the title;
            // LENGTH_INDEFINITE keeps it on screen until its action or other code dismisses it.
            val snackbar = Snackbar
                .make(container, title, Snackbar.LENGTH_INDEFINITE)
            snackbar.behavior = NoSwipeBehavior()
            if (actionText != null) {
                snackbar
                    .setAction(actionText) {
                        onAction()
                        snackbar.dismiss()
                    }

            }
            snackbar.show()
        } else {
            showBinding(true)
            binding.root.isVisible = true
            binding.dismissableWarningCardTitle.setText(title)
            binding.dismissableWarningCardMessage.textOrGone(desc)
            binding.dismissableWarningCardActionButton.apply {
                textOrGone(actionText)
                setOnClickListener {
                    onAction()
                }
            }
            binding.dismissableWarningCardCloseButton.apply {
                // The close button is shown only when canHide is true, though its listener is
                // attached either way.
                isVisible = warning.canHide
                setOnClickListener { onClose() }
            }
        }
    }

    fun showBinding(show: Boolean) {
        binding.root.isVisible = show
    }
}
