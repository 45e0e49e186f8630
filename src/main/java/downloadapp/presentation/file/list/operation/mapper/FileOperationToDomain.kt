package downloadapp.presentation.file.list.operation.mapper

import downloadapp.presentation.file.list.operation.model.FileOperation
import downloadapp.domain.file.model.FileOperation as DomainFileOperation

/**
 * Transforms UI model of a file operation into the corresponding domain model
 */
object FileOperationToDomain : (FileOperation, String) -> DomainFileOperation {

    override fun invoke(operation: FileOperation, destinationPath: String): DomainFileOperation {
        val source = operation.sourcePath
        // Only names are passed; the folder holding them travels separately as origin.
        val paths = operation.sourceFiles.map { it.name }

        return when (operation.type) {
            FileOperation.Type.Copy -> DomainFileOperation.Copy(
                paths = paths,
                origin = source,
                destination = destinationPath
            )
            FileOperation.Type.Move -> DomainFileOperation.Move(
                paths = paths,
                origin = source,
                destination = destinationPath
            )
            // Download and WebSync only pick a folder, so source names and origin are dropped and
            // only the destination path is kept.
            FileOperation.Type.Download,
            FileOperation.Type.WebSync -> DomainFileOperation.SelectPath(destinationPath)
        }
    }
}
