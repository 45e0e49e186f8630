/*
 * Immutable service record with id, name and app id, kept by @Keep.
 */
package fr.evlevel.android.fbxosapi.api.entity

import androidx.annotation.Keep

@Keep
data class MetaVodService(
    val id: Long,
    val name: String,
    val appId: Long,
    val cat5: Boolean,
)
