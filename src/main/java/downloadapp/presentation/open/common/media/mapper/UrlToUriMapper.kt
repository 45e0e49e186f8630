/*
 * Wraps Uri.parse, which does not check that the string is well formed.
 */
package downloadapp.presentation.open.common.media.mapper

import android.net.Uri

/**
 * Map URL to Uri
 * 
 */
class UrlToUriMapper : (String) -> Uri {
    override fun invoke(url: String): Uri {
        return Uri.parse(url)
    }
}
