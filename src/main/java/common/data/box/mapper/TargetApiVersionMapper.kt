package common.data.box.mapper

import common.domain.box.model.ApiVersion
import common.domain.box.model.BoxModel

import fr.evlevel.android.fbxosapi.TargetApiVersion
import fr.evlevel.android.fbxosapi.api.entity.SystemConfiguration

/**
 * One entry per hardware name: a type with two names, such as REVOLUTION, adds two pairs sharing
 * its major version.
 */
class TargetApiVersionMapper: (Map<BoxModel.Type, ApiVersion>) -> TargetApiVersion {

    val modelMapper = BoxModelTypeToData()

    override fun invoke(models: Map<BoxModel.Type, ApiVersion>): TargetApiVersion {
            val targetVersions = mutableListOf<Pair<SystemConfiguration.ModelInfo.BoxName, Int>>()
            // A type BoxModelTypeToData cannot map throws and aborts the whole mapping.
            models.forEach { (boxType, knownVersion) ->
                modelMapper(boxType)
                    .map { box -> box to knownVersion.major }
                    .also(targetVersions::addAll)
            }
            // For a repeated name toMap keeps the last pair.
            return TargetApiVersion(targetVersions.toMap())
    }
}
