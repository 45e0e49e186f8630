/*
 * Describes one file operation as an immutable record: its kind, lifecycle state and optional
 * error, timestamps, and counters for files and bytes done. Source and destination paths are also
 * kept. The nested enums fix the allowed values for kind, state and error.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class FileTask(
    val id: Long,
    val type: Type,
    val state: State,
    val error: Error?,
    val createdTs: Long,
    val startedTs: Long,
    val doneTs: Long,
    val duration: Int,
    val progress: Int,
    val eta: Long,
    val from: String?,
    val to: String?,
    val nfiles: Int,
    val nfilesDone: Int,
    val src: List<String>?,
    val dst: String?,
    val totalBytes: Long,
    val totalBytesDone: Long,
    val currBytes: Long,
    val currBytesDone: Long,
    val rate: Int
) {
    enum class Type {
        cat, cp, mv, rm, archive, extract, repair, rename
    }

    enum class State {
        queued, running, paused, done, failed
    }

    /**
     * Because the error field is nullable and this enum also has none, "no error" can appear
     * either as null or as none.
     */
    enum class Error {
        none, copy_into_itself, archive_read_failed, archive_open_failed, archive_write_failed, chdir_failed, dest_is_not_dir,
        file_exists,  file_not_found, mkdir_failed, open_input_failed, open_output_failed, opendir_failed, overwrite_failed,
        path_too_big, repair_failed, rmdir_failed, same_file, unlink_failed, unsupported_file_type, write_failed, disk_full,
        internal, invalid_format, incorrect_password, permission_denied, readlink_failed, symlink_failed
    }
}
