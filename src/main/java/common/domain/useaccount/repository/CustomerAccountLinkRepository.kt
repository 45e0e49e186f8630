package common.domain.useaccount.repository

interface CustomerAccountLinkRepository {
    /**
     * Returns Unit, so callers receive no URL value from this call.
     */
    fun getCustomerAccountLoginWifiLinkUrl()
}
