/*
 * Looks up each app kind's info plus launch and store Intents; only the launch Intent may be null.
 */
package common.domain.apps.repository

import android.content.Intent
import common.domain.apps.model.BrandAppInfo

interface BrandApplicationsRepository {

    fun getApp(type: BrandAppInfo.Type): BrandAppInfo
    fun getLaunchIntent(type: BrandAppInfo.Type): Intent?
    fun getStoreIntent(type: BrandAppInfo.Type): Intent
}
