/*
 * A stored share link; id is nullable, and ShareLinkUseCase hides internal ones.
 */
package downloadapp.domain.share.model

data class ShareLink(
    val id: String?,
    val fullPath: String,
    val name: String,
    val url: String,
    val expirationDate: Long,
    val isInternal: Boolean,
)
