package fr.evlevel.android.fbxosapi.api.requestdata

import android.content.Context

/**
 * Asks the box for an app token: tracked on the box (login/authorize/), or at once with the hash of the admin
 * password (login/request_token). The app version defaults to the installed one.
 */
class AuthorizeData @JvmOverloads constructor(
    context: Context,
    private val appId: String,
    private val appName: String,
    private val deviceName: String,
    private val appVersion: String = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "",
    private val password: String? = null
)
