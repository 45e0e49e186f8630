/*
 * Holds one item of an RSS feed as an immutable value: text and enclosure fields may be null,
 * while ids, flags, timestamps and enclosure length are always present.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class RssFeedItem(
        val id: Long,
        val feedId: Long,
        val title: String?,
        val desc: String?,
        val author: String?,
        val link: String?,
        val isRead: Boolean,
        val isDownloaded: Boolean,
        val fetchTs: Long,
        val pubTs: Long,
        val enclosureUrl: String?,
        val enclosureType: String?,
        val enclosureLength: Long
)
