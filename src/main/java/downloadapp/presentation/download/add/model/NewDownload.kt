/*
 * Models the add-download form: destination and partition, whether the destination is valid, the
 * selected input type and all partitions.
 */
package downloadapp.presentation.download.add.model

import downloadapp.presentation.common.model.LocalFileInfo
import downloadapp.presentation.file.common.model.Partition

data class NewDownload(
    val partitionName: String,
    val destinationFullPath: String,
    val destinationName: String,
    val isDestinationValid: Boolean,
    val type: Type?,
    val allPartitions: List<Partition>
) {

    /**
     * Each type carries its own value and its own sealed error set. Both default to null, so an
     * empty selection needs no arguments.
     */
    sealed interface Type {

        data class Url(
            val value: String? = null,
            val error: Error? = null
        ) : Type {
            sealed interface Error {
                object InvalidUrlFormat : Error
            }
        }

        data class File(
            val fileInfo: LocalFileInfo? = null,
            val error: Error? = null
        ) : Type {
            sealed interface Error {
                object InvalidFile : Error
            }
        }
    }
}
