package downloadapp.domain.file.repository

import downloadapp.domain.file.model.FileBase
import downloadapp.domain.file.model.TvRecord
import downloadapp.domain.file.model.TvRecordSchedule

/**
 * Every call takes a key first.
 */
interface FileRepository {

    /**
     * List the files belonging to the folder path supplied.
     */
    suspend fun getFileList(key: String, path: String): List<FileBase>

    /**
     * Create a new folder.
     */
    suspend fun createFolder(key: String, parentPath: String, name: String)

    suspend fun rename(key: String, path: String, newName: String)

    suspend fun getTvRecordSchedules(key: String): List<TvRecordSchedule>

    suspend fun getTvRecords(key: String): List<TvRecord>
}
