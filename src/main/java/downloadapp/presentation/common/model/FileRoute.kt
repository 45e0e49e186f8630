/*
 * Defines the set of navigation targets for the file list as a sealed hierarchy, so a `when` over
 * a route can cover every case. Display routes each carry one physical file to show. Action routes
 * carry the file lists, operations or file types needed to perform a change. Every route exposes a
 * path.
 */
package downloadapp.presentation.common.model

import downloadapp.presentation.file.list.common.model.FileElement
import downloadapp.presentation.file.list.dialog.confirm.model.ConfirmOperation
import downloadapp.presentation.file.list.dialog.input.common.model.NameOperation
import downloadapp.presentation.file.list.operation.model.FileOperation

sealed interface FileRoute {

    val path: String

    sealed interface Display : FileRoute {

        /**
         * Each Display route takes the current path plus the single file to open.
         */
        class ImageViewer(override val path: String, val file: FileElement.Physical.File) : Display

        class MusicPlayer(override val path: String, val file: FileElement.Physical.File) : Display

        class PreviewFile(override val path: String, val file: FileElement.Physical.File) : Display

        class PreviewPdf(override val path: String, val file: FileElement.Physical.File) : Display

        class PreviewText(override val path: String, val file: FileElement.Physical.File) : Display

        /**
         * `extras` is optional; null means no further files were supplied alongside the one being
         * played.
         */
        class VideoPlayer(override val path: String, val file: FileElement.Physical.File, val extras: Array<FileElement.Physical.File>?) : Display
    }

    sealed interface Action : FileRoute {

        class CreateFolder(override val path: String, val fileList: Array<FileElement>) : Action

        class Delete(override val path: String, val fileList: Array<FileElement>) : Action

        /**
         * The archive is accepted only as a physical file but exposed as a plain FileElement, so
         * readers must cast to reach file-specific members.
         */
        class Extract(override val path: String, archive: FileElement.Physical.File) : Action {
            val archive: FileElement = archive
        }

        class OpenFile(override val path: String, val file: FileElement.Physical.File) : Action

        class Operation(val fileOperation: FileOperation) : Action {
            /**
             * Not passed in: read once from the operation's source path when the route is built.
             */
            override val path: String = fileOperation.sourcePath
        }

        /**
         * Unlike the other routes, the operation comes before the path, so positional calls must
         * keep this order.
         */
        class OperationConfirm(val fileOperation: ConfirmOperation, override val path: String) : Action

        class Rename(val operation: NameOperation.Rename, override val path: String, val fileList: Array<FileElement>) : Action

        class Share(override val path: String, val file: FileElement) : Action

        class Upload(override val path: String, val fileTypes: Array<String>) : Action
    }

    /**
     * Carries only a name; its path is fixed rather than taken from the caller.
     */
    class NotImplemented(val name: String) : FileRoute {
        override val path: String = ""
    }
}
