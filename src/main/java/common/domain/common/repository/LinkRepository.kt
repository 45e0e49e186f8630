package common.domain.common.repository

import common.domain.common.model.Link

/**
 * Provide URL of the different webpages of the app.
 */
interface LinkRepository {
    /**
     * Every Link constant needs a URL here; the result is non-null.
     */
    fun getLinkUrl(link: Link): String
}
