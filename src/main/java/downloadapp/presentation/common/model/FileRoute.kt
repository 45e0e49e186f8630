package downloadapp.presentation.common.model

import downloadapp.presentation.file.list.common.model.FileElement

sealed interface FileRoute {

    val path: String

    sealed interface Display : FileRoute {

        class ImageViewer(override val path: String, val file: FileElement.Physical.File) : Display

        class MusicPlayer(override val path: String, val file: FileElement.Physical.File) : Display

        class PreviewFile(override val path: String, val file: FileElement.Physical.File) : Display

        class PreviewPdf(override val path: String, val file: FileElement.Physical.File) : Display

        class PreviewText(override val path: String, val file: FileElement.Physical.File) : Display

        /**
         * Unlike the other Display routes, VideoPlayer also takes an extras array, which may be
         * null.
         */
        class VideoPlayer(override val path: String, val file: FileElement.Physical.File, val extras: Array<FileElement.Physical.File>?) : Display
    }

    class NotImplemented(val name: String) : FileRoute {
        /**
         * NotImplemented carries only a name, so its path is always fixed empty.
         */
        override val path: String = ""
    }
}
