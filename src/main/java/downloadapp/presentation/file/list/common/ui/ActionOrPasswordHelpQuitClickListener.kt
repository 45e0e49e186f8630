/*
 * Sends a click either to a caller-supplied lambda or to a PasswordHelpViewModel's quit request.
 * The constructor used sets kind, and onClick branches on it and casts target to match.
 */
package downloadapp.presentation.file.list.common.ui

import android.view.View

import common.presentation.pairing.password.help.viewmodel.PasswordHelpViewModel

class ActionOrPasswordHelpQuitClickListener : View.OnClickListener {

    constructor(action: (View) -> Unit){
        this.kind = 0
        this.target = action
    }

    constructor(viewModel: PasswordHelpViewModel){
        this.kind = 1
        this.target = viewModel
    }

    /**
     * Property initializers run before each constructor body, so every constructor overwrites this
     * -1 and the null below.
     */
    private var kind = -1

    private var target: Any? = null

    override fun onClick(view: View) {
        // Any kind other than 0 asks the view model to quit.
        when(this.kind) {
            0 -> {
                (this.target as (View) -> Unit).invoke(view)
            }
            else -> {
                (this.target as PasswordHelpViewModel).onQuitRequested()
            }
        }
    }

}
