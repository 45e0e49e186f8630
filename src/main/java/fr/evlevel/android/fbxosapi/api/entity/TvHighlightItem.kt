/*
 * Immutable highlight entry with optional image, title, link and logo; the generic priv slot holds
 * extra data of caller-chosen type.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class TvHighlightItem<T>(
        val image: String?,
        val title: String?,
        val typeReco: Type?,
        val link: String?,
        val ratio: Int,
        val logo: String?,
        val priv: T?
) {
        /**
         * Lowercase constants naming the kinds allowed in typeReco.
         */
        enum class Type {
                tv,
                vod,
                replay
        }
}
