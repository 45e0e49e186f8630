package common.data.box.mapper

import common.domain.box.model.BoxModel

import fr.evlevel.android.fbxosapi.api.entity.SystemConfiguration

/**
 * Returns every hardware name a box type can report; some types cover two revisions.
 */
class BoxModelTypeToData : (BoxModel.Type) -> Array<SystemConfiguration.ModelInfo.BoxName> {
    // Branches follow the declaration order of BoxModel.Type; the entry at index 4 has no box name
    override fun invoke(boxType: BoxModel.Type) = when (boxType.ordinal) {
        // Matching is on ordinal, so reordering or inserting BoxModel.Type entries silently
        // changes the names returned.
        0 -> arrayOf(
            SystemConfiguration.ModelInfo.BoxName.revolution_1,
            SystemConfiguration.ModelInfo.BoxName.revolution_2
        )
        1 -> arrayOf(
            SystemConfiguration.ModelInfo.BoxName.mini_1,
            SystemConfiguration.ModelInfo.BoxName.mini_2
        )
        2 -> arrayOf(
            SystemConfiguration.ModelInfo.BoxName.v7
        )
        3 -> arrayOf(
            SystemConfiguration.ModelInfo.BoxName.onebox_1,
            SystemConfiguration.ModelInfo.BoxName.onebox_2
        )
        // Ordinal 4 and any entry added after index 6 reach the else branch and throw
        // IllegalArgumentException.
        5 -> arrayOf(
            SystemConfiguration.ModelInfo.BoxName.v8
        )
        6 -> arrayOf(
            SystemConfiguration.ModelInfo.BoxName.v8_ild
        )
        else -> throw IllegalArgumentException("$boxType is not a supported box model")
    }
}
