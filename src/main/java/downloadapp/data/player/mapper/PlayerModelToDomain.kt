/*
 * Converts the nullable device model reported by the box API into the app's domain player type.
 * Several hardware models collapse into one type: both fbx6lc variants become MINI_4K, and both
 * fbx7hd and fbx7hd_delta become DELTA.
 */
package downloadapp.data.player.mapper

import fr.evlevel.android.fbxosapi.api.entity.EvlevelPlayer

import kotlin.jvm.functions.Function1

internal object PlayerModelToDomain : Function1<EvlevelPlayer.Model?, downloadapp.domain.more.model.EvlevelPlayer.Type> {
    override fun invoke(model: EvlevelPlayer.Model?): downloadapp.domain.more.model.EvlevelPlayer.Type {
        // A null model is handled here, so the when below only ever sees non-null values.
        if (model == null) return downloadapp.domain.more.model.EvlevelPlayer.Type.UNKNOWN
        return when (model) {
            EvlevelPlayer.Model.fbx6hd -> downloadapp.domain.more.model.EvlevelPlayer.Type.REVOLUTION
            EvlevelPlayer.Model.fbx6lc,
            EvlevelPlayer.Model.fbx6lcv2,
            -> downloadapp.domain.more.model.EvlevelPlayer.Type.MINI_4K
            EvlevelPlayer.Model.fbx7hd,
            EvlevelPlayer.Model.fbx7hd_delta,
            -> downloadapp.domain.more.model.EvlevelPlayer.Type.DELTA
            EvlevelPlayer.Model.fbx7hd_one -> downloadapp.domain.more.model.EvlevelPlayer.Type.ONE
            // Any model not listed above, including ones added to the API later, falls through to
            // UNKNOWN.
            EvlevelPlayer.Model.fbx8am -> downloadapp.domain.more.model.EvlevelPlayer.Type.POP
            else -> downloadapp.domain.more.model.EvlevelPlayer.Type.UNKNOWN
        }
    }
}
