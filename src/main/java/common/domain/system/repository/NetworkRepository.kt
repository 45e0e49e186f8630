/*
 * Reports whether the active network is metered, such as mobile data billed by usage.
 */
package common.domain.system.repository

interface NetworkRepository {
    fun isActiveNetworkMetered(): Boolean
}
