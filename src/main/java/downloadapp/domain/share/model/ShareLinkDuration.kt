/*
 * Lifetime options for a share link, listed from ALWAYS down to HOUR.
 */
package downloadapp.domain.share.model

enum class ShareLinkDuration {
    ALWAYS,
    MONTH,
    WEEK,
    DAY,
    HOUR
}
