/*
 * Binds the password screen's validity section to the view model. Each validation result rebuilds
 * the list of check rows from scratch, and checks without a row, as well as errors, appear as a
 * short snackbar. The section's visibility is recomputed on each result, so no state carries over
 * between results.
 */
package common.presentation.pairing.password.prompt.ui

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import com.google.android.material.snackbar.Snackbar

import common.presentation.common.mapper.CommonExceptionTypeToText
import common.presentation.common.model.ExceptionItem
import common.presentation.pairing.password.prompt.mapper.PasswordCheckItemToUi
import common.presentation.pairing.password.prompt.mapper.PasswordChecksToEasterEgg
import common.presentation.pairing.password.prompt.model.PasswordCheckResult
import common.presentation.pairing.password.prompt.viewmodel.PasswordViewModel

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.presentation.databinding.PasswordFragmentBinding

import androidx.lifecycle.LifecycleOwner

class PasswordValidityViewHolder(
    override val containerView: View,
    owner: LifecycleOwner,
    model: PasswordViewModel
) : LayoutContainer {

    /**
     * Observers are registered once, when the holder is built, and are tied to the owner's
     * lifecycle.
     */
    init {
        model.validationStatus.observe(owner, ::onValidity)
        model.error.observe(owner, ::showError)
    }

    private fun onValidity(result: PasswordCheckResult) {
        val context = containerView.context
        val binding = containerView.viewBinding<PasswordFragmentBinding>()
        val knownChecks = result.knownChecks.map(PasswordCheckItemToUi(context))
        val otherChecks = PasswordChecksToEasterEgg(context)(result.otherChecks)

        with(binding.passwordValidityList) {
            // Clearing first stops rows from earlier results from piling up.
            removeAllViews()

            val inflater = LayoutInflater.from(context)
            knownChecks.forEach { uiItem ->
                val view = inflater.inflate(R.layout.card_status_item, this, false) as TextView
                view.setText(uiItem.message)
                view.setCompoundDrawablesWithIntrinsicBounds(uiItem.icon, 0, 0, 0)
                val color = uiItem.color
                // One color tints both the icon and the text.
                TextViewCompat.setCompoundDrawableTintList(view, ColorStateList.valueOf(color))
                view.setTextColor(color)
                addView(view)
            }
        }

        // Checks without a dedicated row are reported through the snackbar
        showError(otherChecks)

        // An empty knownChecks list leaves childCount at 0, which hides the whole section.
        binding.passwordValidityContainer.isVisible = binding.passwordValidityList.run {
            childCount > 0
        }
    }

    private fun showError(item: ExceptionItem) {
        // An error type with no mapped resource gives null, and then no snackbar appears.
        showError(CommonExceptionTypeToText()(item.type)?.let(requireContext()::getString))
    }

    fun showError(error: String?) {
        if (!error.isNullOrEmpty()) {
            Snackbar.make(containerView, error, Snackbar.LENGTH_SHORT).show()
        }
    }
}
