/*
 * Classifies a browsed path as a root, a disk root, a TV record location or a default path.
 */
package downloadapp.domain.file.model

enum class PathType {
    ROOT,
    DISK_ROOT,
    TV_RECORD,
    DEFAULT
}
