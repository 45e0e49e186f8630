/*
 * Holds a box configuration repository and the most recently started upload call.
 */
package downloadapp.data.files.service

import common.data.boxstore.repository.FbxConfigurationRepository

import retrofit2.Call

class FileUploadManager(val configRepository: FbxConfigurationRepository) {

    var currentUploadCall: Call<*>? = null
}
