/*
 * Maps a URL to a CustomTabBrowsingIntent built by the implementing class.
 */
package common.domain.system.repository

import common.data.system.repository.CustomTabBrowsingIntent

interface BrowsingRepository {
    fun getBrowsingIntent(url: String): CustomTabBrowsingIntent
}
