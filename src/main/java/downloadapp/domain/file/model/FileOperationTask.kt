/*
 * Holds one file operation task: the source paths, an optional destination folder and name, the
 * file now being handled with its size and bytes done, and the type and state of the operation.
 */
package downloadapp.domain.file.model

import downloadapp.domain.file.mapper.PathUtils

data class FileOperationTask(
    val id: Long,
    val uniqueId: Int,
    val sourceFilePathList: List<String>,
    val destination: Destination?,
    val currentSourceFilePath: String?,
    val currentDestinationFilePath: String?,
    val currentFileSize: Long,
    val currentBytesDone: Long,
    val operationType: FileOperationType,
    val state: FileOperationState,
    val tracked: Boolean,
    val updateTime: Long
) {

    /**
     * Sets tracked to false and updateTime to the current time in milliseconds.
     */
    constructor(
        id: Long,
        uniqueId: Int,
        sourceFilePathList: List<String>,
        destination: Destination?,
        currentSourceFilePath: String?,
        currentDestinationFilePath: String?,
        currentFileSize: Long,
        currentBytesDone: Long,
        operationType: FileOperationType,
        state: FileOperationState
    ) : this(
            id,
            uniqueId,
            sourceFilePathList,
            destination,
            currentSourceFilePath,
            currentDestinationFilePath,
            currentFileSize,
            currentBytesDone,
            operationType,
            state,
            false,
            System.currentTimeMillis(),
    )

    /**
     * Declared in the class body, so equals, hashCode, copy and toString ignore it; it holds the
     * name of each source path, in the same order.
     */
    val sourceFileNames: ArrayList<String> = ArrayList<String>(sourceFilePathList.size).apply {
        sourceFilePathList.forEach { add(PathUtils.getName(it)) }
    }

    data class Destination(val path: String, val name: String)
}
