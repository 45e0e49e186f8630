package common.data.useaccount.repository

import common.domain.useaccount.repository.CustomerAccountLinkRepository

/**
 * Links to the subscriber's customer account, on the same site as LinkRepositoryImpl's login links.
 */
class CustomerAccountLinkRepositoryImpl : CustomerAccountLinkRepository {

    /**
     * The login page leads to the wifi settings of the subscriber's box once logged in.
     */
    override fun getCustomerAccountLoginWifiLinkUrl(): String =
        "https://subscribe.isp.example/login/?link=wifi"
}
