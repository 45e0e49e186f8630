package common.data.system.repository

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import common.domain.system.model.BrowsingIntent
import common.presentation.pairing.help.wifi.auth.ui.FallbackAuthBrowserActivity

/**
 * Opens [url] in a Custom Tab of the default browser, or in the browser itself when it has no
 * Custom Tabs, or in FallbackAuthBrowserActivity when the phone has no browser.
 */
class CustomTabBrowsingIntent(val url: String) : BrowsingIntent {

    override fun launch(context: Context, backgroundColor: Int) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            // The session extra, even without a session, is what asks for a Custom Tab.
            putExtras(Bundle().apply { putBinder(EXTRA_SESSION, null) })
            putExtra(EXTRA_TOOLBAR_COLOR, backgroundColor)
        }
        // Without a browser that can show the page, the app's own web view shows it.
        if (intent.resolveActivity(context.packageManager) == null) {
            intent.setClass(context, FallbackAuthBrowserActivity::class.java)
        }
        context.startActivity(intent)
    }

    companion object {
        private const val EXTRA_SESSION = "android.support.customtabs.extra.SESSION"
        private const val EXTRA_TOOLBAR_COLOR = "android.support.customtabs.extra.TOOLBAR_COLOR"
    }
}
