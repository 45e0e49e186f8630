package common.presentation.pairing.help.wifi.auth.ui

import dagger.hilt.android.AndroidEntryPoint

import fr.evlevel.download.R

/**
 * Shows the page of its intent data URL in a web view (FallbackAuthBrowserFragment, the content of
 * its layout), and hands the links this app opens over to it.
 */
@AndroidEntryPoint
class FallbackAuthBrowserActivity : Hilt_FallbackAuthBrowserActivity(R.layout.fallback_auth_browser_activity)
