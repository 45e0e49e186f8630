/*
 * Carries a feed url; MarkItemAsRead holds a fixed isRead of true.
 */
package fr.evlevel.android.fbxosapi.api.requestdata

data class RssFeedData(val url: String) {
    object MarkItemAsRead {
        private val isRead = true
    }
}
