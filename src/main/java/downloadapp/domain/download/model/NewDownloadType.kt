/*
 * Kind of new download: a file, a link or a magnet link.
 */
package downloadapp.domain.download.model

enum class NewDownloadType {
    FILE,
    LINK,
    MAGNET
}
