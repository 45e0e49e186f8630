/*
 * Drives the server reboot screen from a BoxUpdateViewModel. At construction it subscribes to the
 * serverUi, isLoading and timeout streams with the given owner, and each emission rewrites its own
 * part of the bound views. Button clicks call back into the view model through its
 * IServerRebootViewModel interface.
 */
package common.presentation.reboot.ui

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import common.presentation.reboot.model.ServerRebootUi
import common.presentation.reboot.viewmodel.IServerRebootViewModel
import common.presentation.update.auto.viewmodel.BoxUpdateViewModel
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.extension.resources.resolveColorStateList
import fr.evlevel.lib.ui.core.extension.ui.textOrGone
import common.presentation.common.model.BoxType
import common.presentation.reboot.model.ServerRebootTimeout
import fr.evlevel.download.R

class ServerRebootViewHolder(
	override val containerView: View,
	owner: LifecycleOwner,
	viewModel: BoxUpdateViewModel,
	private val showLaterButton: Boolean
) : LayoutContainer {

	/**
	 * Public under the narrower interface; ServerRebootViewHolderClickListener reads it to forward
	 * button clicks.
	 */
	val viewModel: IServerRebootViewModel = viewModel

	private val binding by ServerRebootBindingDelegate

	init {
		viewModel.serverUi.observe(owner, ::updateUi)
		viewModel.isLoading.observe(owner, ::onLoading)
		viewModel.timeout.observe(owner, ::onTimeout)
		setIndicator(null)
	}

	fun setIndicator(indicator: ServerRebootUi.Indicator?) {
		with(binding.serverRebootIndicator) {
			indicator?.let { indic ->
				ViewCompat.setBackgroundTintList(this, context.resolveColorStateList(indic.colorRes))
				setImageResource(indic.icon)
			}
			// A null indicator only hides the view; the tint and icon keep their last values.
			isVisible = indicator != null
		}
	}

	private fun updateUi(ui: ServerRebootUi) = with(binding) {
		serverRebootHeader.setText(ui.headerText)
		serverRebootDescription.textOrGone(ui.descriptionText)
		serverRebootLater.apply {
			// The later button shows only when both the constructor flag and the current UI state
			// allow it.
			isVisible = showLaterButton && ui.canShowLaterButton
			// Each emission sets the listener again, which replaces the earlier one instead of
			// adding another.
			setOnClickListener { viewModel.onLaterButtonClick() }
		}
		serverRebootButton.apply {
			setText(context.getString(ui.buttonText))
			setOnClickListener { viewModel.onButtonClick() }
		}

		serverRebootImage.setImageResource(ui.boxImage)
		setIndicator(ui.indicator)
	}

	private fun onLoading(loading: Boolean) {
		binding.serverRebootButton.setLoading(loading)
	}

	private fun onTimeout(timeout: ServerRebootTimeout) = with(binding) {
		// On timeout the reboot button is swapped for the warning, and the description below is
		// set in both states.
		serverRebootButton.isVisible = !timeout.isOnTimeout
		serverRebootTimeoutWarning.isVisible = timeout.isOnTimeout
		// Box types other than V8 and DELTA share one message.
		val desc = when (timeout.boxType) {
			BoxType.V8 -> R.string.server_reboot_timeout_v8
			BoxType.DELTA -> R.string.server_reboot_timeout_delta
			else -> R.string.server_reboot_timeout_others
		}
		serverRebootTimeoutDesc.setText(desc)
	}

}
