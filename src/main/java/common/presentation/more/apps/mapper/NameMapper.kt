/*
 * Maps each kind of OtherApplication to the string resource for its display name. The when has no
 * else branch, so a new kind must be added here.
 */
package common.presentation.more.apps.mapper

import common.presentation.more.apps.model.OtherApplication

import fr.evlevel.download.R

class NameMapper : (OtherApplication) -> Int {

    override fun invoke(app: OtherApplication): Int = when (app) {
        is OtherApplication.EvlevelDownload -> R.string.apps_download_name
        is OtherApplication.EvlevelNetwork -> R.string.apps_network_name
        is OtherApplication.EvlevelSecurity -> R.string.apps_security_name
        is OtherApplication.Oqee -> R.string.apps_oqee_name
        is OtherApplication.Account -> R.string.apps_account
    }
}
