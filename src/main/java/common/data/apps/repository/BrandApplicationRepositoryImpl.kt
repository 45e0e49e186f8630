/*
 * Reports whether each brand app is installed and builds intents to launch it or open its store
 * details page, mapping every BrandAppInfo.Type to a fixed package name.
 */
package common.data.apps.repository

import android.content.Context
import android.content.Intent
import android.net.Uri

import common.domain.apps.model.BrandAppInfo
import common.domain.apps.repository.BrandApplicationsRepository

class BrandApplicationRepositoryImpl(
    val context: Context
) : BrandApplicationsRepository {

    override fun getApp(type: BrandAppInfo.Type) = BrandAppInfo(
        type = type,
        isInstalled = context.packageManager.getLaunchIntentForPackage(type.toPackageName()) != null
    )

    override fun getLaunchIntent(type: BrandAppInfo.Type): Intent? =
        context.packageManager.getLaunchIntentForPackage(type.toPackageName())

    override fun getStoreIntent(type: BrandAppInfo.Type): Intent {
        val marketUri = Uri.parse("https://play.google.com/store/apps/details?id=${type.toPackageName()}")
        return Intent(Intent.ACTION_VIEW, marketUri)
    }

    private fun BrandAppInfo.Type.toPackageName() = when(this) {
        BrandAppInfo.Type.DOWNLOAD -> "fr.evlevel.download"
        BrandAppInfo.Type.SECURITY -> "fr.evlevel.security"
        BrandAppInfo.Type.NETWORK -> "fr.evlevel.network"
        BrandAppInfo.Type.TV -> "net.oqee.androidmobile"
        BrandAppInfo.Type.ACCOUNT -> "fr.free.moncomptefree"
    }
}
