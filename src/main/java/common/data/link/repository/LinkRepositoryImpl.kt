/*
 * Returns a fixed URL string for each Link case. The when has no else branch, so a new Link case
 * must be given its own branch here before this code compiles.
 */
package common.data.link.repository

import common.domain.common.model.Link
import common.domain.common.repository.LinkRepository

class LinkRepositoryImpl : LinkRepository {

    override fun getLinkUrl(link: Link): String {
        return when (link) {
            Link.OFFERS -> "https://isp.example/box"
            Link.CGU -> "https://dev.homebox.example/sdk/confidentialite.html"
            Link.REPEATER_INFO -> "https://isp.example/box/repeteurwifi-pop"
            Link.SHOP -> "https://subscribe.isp.example/login/?link=boutique"
            Link.PURCHASE_REPEATER -> "https://subscribe.isp.example/login/?link=repeteur"
            Link.CONTACT -> "https://www.isp.example/box/informations/nous-contacter/abonne-box/"
        }
    }
}
