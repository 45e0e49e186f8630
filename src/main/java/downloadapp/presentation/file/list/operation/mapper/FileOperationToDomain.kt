package downloadapp.presentation.file.list.operation.mapper

import downloadapp.presentation.file.list.operation.model.FileOperation
import downloadapp.domain.file.model.FileOperation as DomainFileOperation

/**
 * Transforms UI model of a file operation into the corresponding domain model
 */
object FileOperationToDomain : (FileOperation, String) -> DomainFileOperation {

    override fun invoke(operation: FileOperation, destinationPath: String): DomainFileOperation {
        val source = operation.sourcePath
        // Only names are passed; the folder holding them travels separately as the source path.
        val paths = operation.sourceFiles.map { it.name }

        return when (operation.type) {
            FileOperation.Type.COPY -> DomainFileOperation.Copy(
                files = ArrayList(paths),
                sourcePath = source,
                destinationPath = destinationPath
            )
            FileOperation.Type.MOVE -> DomainFileOperation.Move(
                files = ArrayList(paths),
                sourcePath = source,
                destinationPath = destinationPath
            )
            // Download and photo sync paths only pick a folder, so source names and path are dropped and
            // only the destination path is kept.
            FileOperation.Type.SELECT_DOWNLOAD_PATH,
            FileOperation.Type.SELECT_PHOTOSYNC_PATH -> DomainFileOperation.SelectPath(destinationPath)
        }
    }
}
