/*
 * Maps an FbxConfiguration to the domain ApiVersion and can be called like a function.
 */
package common.data.boxstore.mapper

import common.domain.box.model.ApiVersion
import fr.evlevel.android.fbxosapi.FbxConfiguration

object ApiVersionMapper : (FbxConfiguration) -> ApiVersion {
    override fun invoke(config: FbxConfiguration): ApiVersion {
        // A missing major version becomes 0, and the minor version is passed through unchanged.
        return ApiVersion(
            config.apiVersion ?: 0,
            config.apiMinorVersion
        )
    }
}
