package common.domain.common.model

/**
 * List all possible links that can be accessed from repeater.
 */
enum class Link {
    /**
     * Each constant is resolved to a URL by LinkRepository.getLinkUrl.
     */
    OFFERS,
    CGU,
    REPEATER_INFO,
    SHOP,
    PURCHASE_REPEATER,
    CONTACT,
}
