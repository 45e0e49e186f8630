/*
 * Drives the password-reset authorization screen. On construction it subscribes to the view
 * model's box type and denial streams for the lifetime of the given owner. Each box type picks a
 * raw animation and sets the screen texts. A denial opens a destructive dialog, and closing that
 * dialog reports back to the view model. The view binding is created on first use and reused
 * afterwards.
 */
package common.presentation.pairing.password.authorization.ui

import android.view.View
import androidx.lifecycle.LifecycleOwner
import common.presentation.common.model.BoxType
import common.presentation.pairing.password.authorization.viewmodel.PasswordResetAuthorizationViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.dialog.CompatMaterialAlertDialogBuilder
import fr.evlevel.presentation.databinding.PairingBoxAuthorizationFragmentBinding

class PasswordResetAuthorizationViewHolder(
    override val containerView: View,
    owner: LifecycleOwner,
    private val viewModel: PasswordResetAuthorizationViewModel,
) : LayoutContainer {
    init {
        // LiveData sends its latest value once the owner becomes active, so the type set during
        // view model construction reaches onBoxType without a separate call.
        viewModel.boxType.observe(owner, ::onBoxType)

        viewModel.denied.observe(owner) {
            // The dismiss listener runs whether the dialog closes through the button, back or an
            // outside tap, so the view model is told in every case.
            CompatMaterialAlertDialogBuilder(containerView.context, R.style.Dialog_Destructive)
                .setTitle(R.string.password_reset_denied_dialog_title)
                .setMessage(R.string.password_reset_denied_dialog_message)
                .setPositiveButton(R.string.cancel, null)
                .setOnDismissListener { viewModel.onDeniedDialogConfirmation() }
                .show()
        }
    }

    private fun onBoxType(type: BoxType) {
        val view = containerView
            ?: throw IllegalArgumentException(
                "Trying to get ${PairingBoxAuthorizationFragmentBinding::class.java} bindings for a null view"
            )
        // The binding is bound once and cached in the view's tag
        val binding = view.getTag(R.id.view_binding) as? PairingBoxAuthorizationFragmentBinding
            ?: (PairingBoxAuthorizationFragmentBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, view) as PairingBoxAuthorizationFragmentBinding)
                .also { view.setTag(R.id.view_binding, it) }

        // Types with no entry, such as UNKNOWN, give 0, which is passed to setAnimation unchanged.
        val resId = when (type) {
            BoxType.REVOLUTION -> R.raw.password_reset_revolution
            BoxType.MINI -> R.raw.password_reset_mini
            BoxType.DELTA -> R.raw.password_reset_delta
            BoxType.V8 -> R.raw.password_reset_v8
            BoxType.ONE -> R.raw.password_reset_one
            else -> 0
        }

        binding.boxAuthorizationImage.setAnimation(resId)
        // Only the animation depends on the type; both texts are set again on each emission.
        binding.boxAuthorizationHeader.setText(R.string.password_reset_authorize_header)
        binding.boxAuthorizationDescription.setText(R.string.password_reset_authorize_description)
    }
}
