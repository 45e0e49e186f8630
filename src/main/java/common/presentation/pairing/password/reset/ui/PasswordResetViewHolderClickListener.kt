/*
 * Passes a reset-button click to the view model by writing null to its _goToNext, so only the
 * write carries meaning.
 */
package common.presentation.pairing.password.reset.ui

import android.view.View
import common.presentation.pairing.password.reset.viewmodel.PasswordResetViewModel

class PasswordResetViewHolderClickListener(
        private val model: PasswordResetViewModel
) : View.OnClickListener {
    override fun onClick(view: View?) {
        model._goToNext.value = null
    }
}
