/*
 * Bundles the customer account link repository with the JSON and browsing repositories for
 * injection. It defines no behaviour of its own.
 */
package common.domain.useaccount.usecase

import common.domain.common.repository.JsonRepository
import common.domain.system.repository.BrowsingRepository
import common.domain.useaccount.repository.CustomerAccountLinkRepository
import javax.inject.Inject

class CustomerAccountUseCase @Inject constructor(
    val repository: CustomerAccountLinkRepository,
    val jsonRepository: JsonRepository,
    val browsingRepository: BrowsingRepository,
)
