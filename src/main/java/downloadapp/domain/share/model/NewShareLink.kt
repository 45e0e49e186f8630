/*
 * Request to create a share link for one path with an expiry in milliseconds.
 */
package downloadapp.domain.share.model

data class NewShareLink(
    val fullPath: String,
    val expirationDateInMs: Long,
    val isInternal: Boolean,
)
