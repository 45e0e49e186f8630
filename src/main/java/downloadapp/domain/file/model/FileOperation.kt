/*
 * Describes one file action as its type plus the full paths it acts on, while subclasses add
 * per-action extras such as destination, new name or password.
 */
package downloadapp.domain.file.model

import downloadapp.domain.file.mapper.PathUtils

/**
 * As per the DSM's `SYNO.FileStation.CopyMove` `create` method.
 */
abstract class FileOperation(
    val type: FileOperationType,
    /** `path` param of the DSM API call.  */
    val fullPath: List<String>
) {
    /**
     * Builds fullPath by passing each name with sourcePath to PathUtils.format, keeping list
     * order; an empty list yields no paths.
     */
    constructor(fileNames: List<String>, sourcePath: String, type: FileOperationType)
        : this(type, fileNames.map { PathUtils.format(sourcePath, it) })

    /** As per the DSM's `overwrite` param of the DSM API call.  */
    enum class ConflictStrategy { OVERWRITE, RENAME, SKIP, KEEP_RECENT }

    //----------------------------------------------------------------------------------------------

    class Copy(files: ArrayList<String>, sourcePath: String, val destinationPath: String)
        : FileOperation(files, sourcePath, FileOperationType.COPY)
    {
        /**
         * Fixed to RENAME, so copies offer no way to pick another strategy.
         */
        val conflictStrategy = ConflictStrategy.RENAME
    }

    class Move(files: ArrayList<String>, sourcePath: String, val destinationPath: String)
        : FileOperation(files, sourcePath, FileOperationType.MOVE)
    {
        val conflictStrategy = ConflictStrategy.RENAME
    }
    class Delete(files: List<String>, sourcePath: String) : FileOperation(files, sourcePath, FileOperationType.DELETE)
    /**
     * Only the original name becomes a path; newName is kept separately.
     */
    class Rename(originalName: String, val newName: String, sourcePath: String)
        :  FileOperation(listOf(originalName), sourcePath, FileOperationType.RENAME)
    /**
     * Wraps the one file in a list, so fullPath has exactly one entry.
     */
    class Extract    // one file to extract at a time
     (file: String, val sourcePath: String, val password: String?) : FileOperation(listOf(file), sourcePath, FileOperationType.EXTRACT) {
        val deleteArchive = false
        val overwrite     = false
    }
    class SelectPath(val selectedPath: String) : FileOperation(FileOperationType.SELECT_PATH, listOf())
}
