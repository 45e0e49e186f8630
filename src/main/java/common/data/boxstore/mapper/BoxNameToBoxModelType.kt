/*
 * Translates the library's nullable box-name enum into the domain BoxModel.Type, as a function
 * object that can be passed wherever such a mapper function is expected. Paired names such as
 * onebox_1 and onebox_2 collapse into a single type.
 */
package common.data.boxstore.mapper

import common.domain.box.model.BoxModel
import fr.evlevel.android.fbxosapi.api.entity.SystemConfiguration

object BoxNameToBoxModelType : (SystemConfiguration.ModelInfo.BoxName?) -> BoxModel.Type {
    override fun invoke(name: SystemConfiguration.ModelInfo.BoxName?): BoxModel.Type {
        // This when has no else branch, so it must cover every constant, and a new box name in the
        // enum stops compilation until it is mapped.
        return when (name) {
            // A null name yields UNKNOWN instead of failing.
            null -> BoxModel.Type.UNKNOWN
            SystemConfiguration.ModelInfo.BoxName.onebox_1, SystemConfiguration.ModelInfo.BoxName.onebox_2 -> BoxModel.Type.ONE
            SystemConfiguration.ModelInfo.BoxName.revolution_1, SystemConfiguration.ModelInfo.BoxName.revolution_2 -> BoxModel.Type.REVOLUTION
            SystemConfiguration.ModelInfo.BoxName.mini_1, SystemConfiguration.ModelInfo.BoxName.mini_2 -> BoxModel.Type.MINI
            SystemConfiguration.ModelInfo.BoxName.v7 -> BoxModel.Type.DELTA
            SystemConfiguration.ModelInfo.BoxName.v8 -> BoxModel.Type.V8
            SystemConfiguration.ModelInfo.BoxName.v8_ild -> BoxModel.Type.V8_ILIAD
        }
    }
}
