/*
 * Binds the fallback browser layout. It is a WebView with JavaScript enabled that loads every URI
 * the view model emits while the given lifecycle owner is active. Its WebViewClient checks each
 * navigation against this app's own activities. A match is posted to the view model's route and
 * the WebView skips loading it, while any other URL loads in place.
 */
package common.presentation.pairing.help.wifi.auth.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.lifecycle.LifecycleOwner

import common.presentation.pairing.help.wifi.auth.viewmodel.FallbackAuthBrowserViewModel

import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.presentation.databinding.FallbackBrowserFragmentBinding

class FallbackAuthBrowserViewHolder(
    override val containerView: View,
    owner: LifecycleOwner,
    model: FallbackAuthBrowserViewModel
) : LayoutContainer {

    private val binding: FallbackBrowserFragmentBinding by viewBinding()

    init {
        binding.webview.webViewClient = object: WebViewClient() {
            // URLs that one of this app's activities can open are routed there instead of loading in the WebView
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                return with(requireContext()) {
                    val result = Intent(Intent.ACTION_VIEW, request.url)
                    result.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // Limits resolution to this app's package, so other installed apps that handle
                    // the same URL are never chosen.
                    result.setPackage(packageName)
                    // resolveActivity gives null when no activity in this package handles the URL.
                    // An ordinary web link, for example, resolves to nothing here, so the method
                    // returns false and the WebView loads the link itself.
                    packageManager.resolveActivity(result, 0).apply {
                        if (this != null) {
                            model._route.value = result
                        }
                    } != null
                }
            }
        }
        binding.webview.settings.javaScriptEnabled = true
        model.uri.observe(owner, ::onUri)
    }

    private fun onUri(uri: Uri) {
        binding.webview.loadUrl(uri.toString())
    }
}
