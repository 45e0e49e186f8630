/*
 * Routes a click either to a caller-supplied lambda or to key generation on a
 * WireguardConfigViewModel. Which one is chosen depends on the constructor that built the
 * listener.
 */
package downloadapp.presentation.file.list.common.ui

import android.view.View

import downloadapp.presentation.vpn.client.configuration.wireguard.viewmodel.WireguardConfigViewModel

class ActionOrWireguardKeyGenerationClickListener : View.OnClickListener {

    constructor(action: (View) -> Unit){
        this.kind = 0
        this.target = action
    }

    constructor(viewModel: WireguardConfigViewModel){
        this.kind = 1
        this.target = viewModel
    }

    private var kind = -1

    private var target: Any? = null

    override fun onClick(view: View) {
        // Kind 0 invokes the lambda with the clicked view. Any other kind calls generateKeys with
        // a null argument on the view model.
        when(this.kind) {
            0 -> {
                (this.target as (View) -> Unit).invoke(view)
            }
            else -> {
                (this.target as WireguardConfigViewModel).generateKeys(null)
            }
        }
    }

}
