/*
 * Converts a presentation OtherApplication into a domain BrandAppInfo by pairing a domain type
 * with the app's installed flag.
 */
package common.presentation.more.apps.mapper

import common.domain.apps.model.BrandAppInfo
import common.presentation.more.apps.model.OtherApplication

class OtherApplicationToDomain : (OtherApplication) -> BrandAppInfo {

    /**
     * There is one branch per kind, and each one copies isInstalled unchanged. Only the type
     * differs between branches. With no else branch, a new kind fails to compile until it is
     * mapped.
     */
    override fun invoke(app: OtherApplication): BrandAppInfo = when (app) {
        is OtherApplication.EvlevelNetwork ->
            BrandAppInfo(
                BrandAppInfo.Type.NETWORK,
                app.isInstalled
            )

        is OtherApplication.EvlevelDownload ->
            BrandAppInfo(
                BrandAppInfo.Type.DOWNLOAD,
                app.isInstalled
            )

        is OtherApplication.EvlevelSecurity ->
            BrandAppInfo(
                BrandAppInfo.Type.SECURITY,
                app.isInstalled
            )

        is OtherApplication.Oqee ->
            BrandAppInfo(
                BrandAppInfo.Type.TV,
                app.isInstalled
            )

        is OtherApplication.Account ->
            BrandAppInfo(
                BrandAppInfo.Type.ACCOUNT,
                app.isInstalled
            )
    }
}
