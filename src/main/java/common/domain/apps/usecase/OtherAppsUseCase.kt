/*
 * Groups a brand-app repository, a box repository and an array of app kinds, exposing the
 * repositories through their interface types; it adds no logic.
 */
package common.domain.apps.usecase

import common.data.apps.repository.BrandApplicationRepositoryImpl
import common.data.boxstore.repository.BoxRepositoryImpl
import common.domain.apps.model.BrandAppInfo
import common.domain.apps.repository.BrandApplicationsRepository
import common.domain.box.repository.BoxRepository

class OtherAppsUseCase(
    repository: BrandApplicationRepositoryImpl,
    boxRepository: BoxRepositoryImpl,
    appList: Array<BrandAppInfo.Type>
) {

    val repository: BrandApplicationsRepository = repository
    val boxRepository: BoxRepository = boxRepository
    /**
     * Keeps the caller's array itself, so later changes to it show here.
     */
    val appList: Array<BrandAppInfo.Type> = appList
}
