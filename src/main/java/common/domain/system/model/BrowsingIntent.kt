package common.domain.system.model

import android.content.Context

/**
 * A web page to open in a browser.
 */
interface BrowsingIntent {
    /**
     * Opens the page from [context]; the browser's toolbar takes [backgroundColor].
     */
    fun launch(context: Context, backgroundColor: Int)
}
