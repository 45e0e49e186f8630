/*
 * Connects a password prompt screen's views to PasswordViewModel. Clicks, text edits and the
 * keyboard's editor action are forwarded to the view model, and its password, requestStatus and
 * validationStatus LiveData are observed on the view lifecycle to fill the texts, show loading and
 * enable the validate button. The button's enabled state is worked out in two places, the
 * validation observer and setLoading, from the same checks: the last result is valid and the field
 * is not empty. A soft-input callback fades the image and slides the layer while the keyboard
 * animates, but only when the scroll container cannot show all of its content.
 */
package common.presentation.pairing.password.prompt.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.ScrollingView
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import common.presentation.common.model.RequestStatus
import common.presentation.pairing.password.prompt.mapper.PasswordToUi
import common.presentation.pairing.password.prompt.model.Password
import common.presentation.pairing.password.prompt.viewmodel.PasswordViewModel
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.extension.ui.ImeCallback
import fr.evlevel.lib.ui.core.extension.ui.hideKeyboard
import fr.evlevel.lib.ui.core.extension.ui.setSoftInputAdjustResizeCompat
import fr.evlevel.lib.ui.core.extension.ui.textOrGone

class PasswordViewHolder(
    override val containerView: View,
    viewLifecycleOwner: LifecycleOwner,
    private val viewModel: PasswordViewModel
) : LayoutContainer {
    /**
     * Each read goes through the delegate, which caches the binding in the container view's tag,
     * so every access reuses one binding.
     */
    private val binding by PasswordViewHolderBindingDelegate

    init {
        with(binding) {
            // Both validate paths move focus to containerView, so this listener is what hides the
            // keyboard before validation.
            passwordField.setOnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    v.hideKeyboard()
                }
            }
            passwordForgot.setOnClickListener {
                viewModel.onForgottenPasswordClicked()
            }
            passwordValidate.setOnClickListener {
                containerView.requestFocus()
                viewModel.validate()
            }
            // Each edit sends the whole current text to onNewPassword once the change has been
            // applied.
            passwordField.addTextChangedListener(PasswordInputWatcher(viewModel::onNewPassword))
            // Returning true consumes every editor action, whatever its action id.
            passwordField.setOnEditorActionListener { _, _, _ ->
                containerView.requestFocus()
                viewModel.validate()
                true
            }
            passwordHelpButton.setOnClickListener { viewModel.onHelpButtonClicked() }

            // Fade the image and move the layer while the soft input animates
            containerView.setSoftInputAdjustResizeCompat(SoftInputCallback())
        }

        with(viewModel) {
            // These observers are tied to viewLifecycleOwner, so they stop delivering once the
            // view is destroyed.
            password.observe(viewLifecycleOwner) { initViews(it) }
            requestStatus.observe(viewLifecycleOwner) { setLoading(it) }
            validationStatus.observe(viewLifecycleOwner) {
                val correct = it.isValid
                // Example: with an empty field and an invalid result, the button is off and there
                // is no error; with "abc" and an invalid result, the button is off and the error
                // is set.
                val notEmptyPassword = !binding.passwordField.text.isNullOrEmpty()
                binding.passwordValidate.isEnabled = correct && notEmptyPassword
                // A single space puts the field into its error state without visible message text,
                // and null clears it.
                binding.passwordView.error = if (correct || !notEmptyPassword) null else " "
            }
        }
    }

    private fun initViews(password: Password) {
        with(binding) {
            val ui = PasswordToUi(password)

            passwordHeader.textOrGone(ui.header)
            passwordDesc.textOrGone(ui.desc)
            passwordField.setHint(ui.hint)

            // Off till the check of the new text reports (validationStatus): validate() waits for it.
            passwordValidate.isEnabled = false
            passwordValidate.setText(ui.buttonText)

            passwordForgot.isVisible = ui.displayRecoveryButton
            passwordImage.setImageResource(ui.image)
            passwordHelpButton.isVisible = ui.displayHelpButton
        }
    }

    private fun setLoading(requestStatus: RequestStatus) {
        with(binding) {
            // Enabled when not loading, the last validation passed and the field is not empty. A
            // button disabled by validation stays disabled after loading ends.
            val canLogin =
                requestStatus != RequestStatus.LOADING
                    && viewModel.validationStatus.value?.isValid == true
                    && !passwordField.text.isNullOrEmpty()
            passwordValidate.isEnabled = canLogin
            passwordValidate.setLoading(requestStatus == RequestStatus.LOADING)
        }
    }

    /**
     * Only afterTextChanged forwards anything; the before and during callbacks do nothing.
     */
    private class PasswordInputWatcher(private val listener: (String) -> Unit) : TextWatcher {
        override fun afterTextChanged(s: Editable?) = listener(s.toString())

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    private inner class SoftInputCallback : ImeCallback {
        /**
         * isImageAppearing is true while the keyboard hides; transformViews is decided only when
         * the keyboard shows and is kept through the hide, so the reverse animation also runs.
         */
        private var isImageAppearing = false
        private var transformViews = false

        override fun onAnimate(progress: Float) {
            setViews(progress)
        }

        override fun onVisibilityChange(isVisible: Boolean) {
            binding.apply {
                if (isVisible) {
                    // Example: a scroll range of 1200 with an extent of 800 means the content
                    // overflows, so the views transform.
                    transformViews = (passwordContainer as ScrollingView).let {
                        val scrollableSize = it.computeVerticalScrollRange()
                        val visibleHeight = it.computeVerticalScrollExtent()
                        visibleHeight < scrollableSize
                    }
                }
                isImageAppearing = !isVisible
                // Snaps the views to their end state for the new visibility.
                setViews(1f)
            }
        }

        private fun setViews(progress: Float) {
            if (transformViews) {
                // Example: the keyboard is showing at progress 0.25 and the image bottom is 300,
                // so alpha is 0.75 and the layer moves by -75.
                val invertedProgress = if (isImageAppearing) progress else 1 - progress
                binding.apply {
                    // Fade the image and shift the layer up by the image height as it fades out
                    passwordImage.alpha = invertedProgress
                    passwordLayer.translationY = -passwordImage.bottom * (1 - invertedProgress)
                }
            }
        }
    }
}
