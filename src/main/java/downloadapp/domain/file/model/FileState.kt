/*
 * Whether a file exists, is missing, or its disk is missing.
 */
package downloadapp.domain.file.model

enum class FileState {
    EXISTS,
    FILE_NOT_FOUND,
    DISK_NOT_FOUND
}
