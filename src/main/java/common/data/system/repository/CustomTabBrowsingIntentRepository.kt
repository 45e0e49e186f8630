/*
 * Supplies browsing intents by wrapping the requested URL, unchanged, in a
 * CustomTabBrowsingIntent.
 */
package common.data.system.repository

import common.domain.system.repository.BrowsingRepository

/**
 * Opens URLs through Custom Tabs.
 */
class CustomTabBrowsingIntentRepository : BrowsingRepository {

    override fun getBrowsingIntent(url: String): CustomTabBrowsingIntent {
        return CustomTabBrowsingIntent(url)
    }
}
