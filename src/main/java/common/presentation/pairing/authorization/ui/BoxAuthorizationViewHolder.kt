/*
 * Binds the box authorization layout to its view model. A tap on the image is forwarded to the
 * view model, each box type emission picks the animation and texts, and each pairingDisabled
 * emission opens an explanatory dialog. All listeners and observers are registered once, in init,
 * against the given lifecycle owner. Dismissing that dialog in any way calls onClose on the view
 * model.
 */
package common.presentation.pairing.authorization.ui

import android.text.SpannableString
import android.text.util.Linkify
import android.view.View
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner

import common.presentation.common.model.BoxType
import common.presentation.pairing.authorization.viewmodel.BoxAuthorizationViewModel

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.lib.ui.core.dialog.CompatMaterialAlertDialogBuilder
import fr.evlevel.presentation.databinding.PairingBoxAuthorizationFragmentBinding

class BoxAuthorizationViewHolder(
    override val containerView: View,
    owner: LifecycleOwner,
    val viewModel: BoxAuthorizationViewModel
) : LayoutContainer {

    private val binding: PairingBoxAuthorizationFragmentBinding by viewBinding()

    init {
        binding.boxAuthorizationImage.setOnClickListener {
            viewModel.onImageClick()
        }
        // The method reference makes every emitted BoxType rerun onBoxType, replacing the
        // animation and texts.
        viewModel.boxType.observe(owner, ::onBoxType)
        viewModel.pairingDisabled.observe(owner) {
            val pairingDisabledError = containerView.context.getText(R.string.pairing_box_authorize_disabled_desc)
            val message = SpannableString(pairingDisabledError)
            val dialog = CompatMaterialAlertDialogBuilder(containerView.context, R.style.Dialog)
                .setTitle(R.string.pairing_box_authorize_disabled_title)
                .setMessage(message)
                .setNegativeButton(R.string.close, null)
                .setOnDismissListener {
                    // This is on dismiss, not on the close button, so back presses and outside
                    // taps also reach onClose.
                    viewModel.onClose()
                }
                .create()
            // The message view is looked up only after show, because the dialog builds its content
            // views then; the safe call skips linking if the view is absent.
            dialog.show()
            // Make links in the message clickable
            dialog.findViewById<TextView>(android.R.id.message)?.let {
                Linkify.addLinks(it, Linkify.ALL)
            }
        }
    }

    private fun onBoxType(boxType: BoxType) {
        binding.run {
            boxAuthorizationImage.setAnimation(
                when (boxType) {
                    BoxType.REVOLUTION -> R.raw.pairing_revolution
                    BoxType.MINI -> R.raw.pairing_mini
                    BoxType.DELTA -> R.raw.pairing_delta
                    BoxType.V8 -> R.raw.pairing_v8
                    BoxType.ONE -> R.raw.pairing_one
                    // No animation
                    else -> 0
                }
            )
            // The header and description are the same for every box type, including the types that
            // get no animation.
            boxAuthorizationHeader.setText(R.string.pairing_box_authorize_header)
            boxAuthorizationDescription.setText(R.string.pairing_box_authorize_description)
        }
    }
}
