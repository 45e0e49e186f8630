package downloadapp.domain.file.repository

import java.io.Serializable

/**
 * Every call takes a key first, and listings come back as nullable Serializable, so callers must
 * cast and handle null.
 */
interface FileRepository {

    /**
     * List the files belonging to the folder path supplied.
     */
    suspend fun getFileList(key: String, path: String): Serializable?

    /**
     * Create a new folder.
     */
    suspend fun createFolder(key: String, parentPath: String, name: String)

    suspend fun rename(key: String, path: String, newName: String)

    suspend fun getTvRecordSchedules(key: String): Serializable?

    suspend fun getTvRecords(key: String): Serializable?
}
