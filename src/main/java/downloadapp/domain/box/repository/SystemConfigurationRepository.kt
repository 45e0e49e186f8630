/*
 * Reads and writes a box's system configuration by box id, both as suspending calls.
 */
package downloadapp.domain.box.repository

import downloadapp.domain.box.model.SystemConfiguration

interface SystemConfigurationRepository {

    suspend fun getSystemConfiguration(boxId: String): SystemConfiguration

    suspend fun setSystemConfiguration(boxId: String, config: SystemConfiguration)

}
