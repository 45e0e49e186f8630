package downloadapp.domain.file.repository

import common.domain.system.repository.LocalDownloadRepository
import java.io.File

/**
 * Extends LocalDownloadRepository with a conversion to UTF-8 encoding.
 */
interface FileDownloadRepository : LocalDownloadRepository {
    /**
     * Converts the file into UTF-8 Encoding and returns the resulting file.
     */
    fun encodeToUf8(file: File): File
}
