package downloadapp.domain.box.repository

import downloadapp.domain.box.model.SystemConfiguration

interface SystemConfigurationRepository {

    /**
     * The result is nullable, so callers must handle a box that has no configuration.
     */
    suspend fun getSystemConfiguration(boxId: String): SystemConfiguration?

    suspend fun setSystemConfiguration(boxId: String, config: SystemConfiguration)

}
