package common.data.link.repository

import common.domain.common.model.Link
import common.domain.common.repository.LinkRepository

class LinkRepositoryImpl : LinkRepository {

    // Links are resolved by their declaration order in Link.
    override fun getLinkUrl(link: Link): String {
        // The mapping depends on the declaration order in Link, so reordering or inserting
        // constants changes which URL each link gets. Ordinals past 5 throw.
        return when (link.ordinal) {
            0 -> "https://isp.example/box"
            1 -> "https://dev.homebox.example/sdk/confidentialite.html"
            2 -> "https://isp.example/box/repeteurwifi-pop"
            3 -> "https://subscribe.isp.example/login/?link=boutique"
            4 -> "https://subscribe.isp.example/login/?link=repeteur"
            5 -> "https://www.isp.example/box/informations/nous-contacter/abonne-box/"
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
