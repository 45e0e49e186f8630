/*
 * Maps a domain box model type to the hardware box names that the OS API reports for it, so one
 * domain type can match several hardware revisions.
 */
package common.data.box.mapper

import common.domain.box.model.BoxModel

import fr.evlevel.android.fbxosapi.api.entity.SystemConfiguration

class BoxModelTypeToData : (BoxModel.Type) -> Array<SystemConfiguration.ModelInfo.BoxName> {
    /**
     * Each type yields one or two names: for example, MINI gives mini_1 and mini_2, while DELTA
     * gives only v7. Callers must not pass unsupported types, because the else branch throws.
     */
    override fun invoke(boxType: BoxModel.Type) = when (boxType) {
        BoxModel.Type.REVOLUTION -> arrayOf(
            SystemConfiguration.ModelInfo.BoxName.revolution_1,
            SystemConfiguration.ModelInfo.BoxName.revolution_2
        )
        BoxModel.Type.MINI -> arrayOf(
            SystemConfiguration.ModelInfo.BoxName.mini_1,
            SystemConfiguration.ModelInfo.BoxName.mini_2
        )
        BoxModel.Type.DELTA -> arrayOf(
            SystemConfiguration.ModelInfo.BoxName.v7
        )
        BoxModel.Type.ONE -> arrayOf(
            SystemConfiguration.ModelInfo.BoxName.onebox_1,
            SystemConfiguration.ModelInfo.BoxName.onebox_2
        )
        // UNKNOWN, CRYSTAL and _4G have no box name: they reach the else branch and throw
        // IllegalArgumentException.
        BoxModel.Type.V8 -> arrayOf(
            SystemConfiguration.ModelInfo.BoxName.v8
        )
        BoxModel.Type.V8_ILIAD -> arrayOf(
            SystemConfiguration.ModelInfo.BoxName.v8_ild
        )
        else -> throw IllegalArgumentException("$boxType is not a supported box model")
    }
}
