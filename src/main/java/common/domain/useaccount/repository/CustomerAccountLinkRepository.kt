package common.domain.useaccount.repository

interface CustomerAccountLinkRepository {
    /**
     * The URL of the customer account page that gives the box's wifi settings after login.
     */
    fun getCustomerAccountLoginWifiLinkUrl(): String
}
