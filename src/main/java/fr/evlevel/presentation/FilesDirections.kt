/*
 * Factories for the global navigation actions of the files graph, one per destination. Each passes
 * its arguments unchanged and in order to the constructor of the matching directions class. It
 * returns the result typed only as NavDirections, so callers see just the action id and the
 * arguments bundle. The constructor is private, so the class is used only through its companion.
 */
package fr.evlevel.presentation

import androidx.navigation.NavDirections
import downloadapp.presentation.file.common.model.FileActions
import downloadapp.presentation.file.common.model.Partition
import downloadapp.presentation.file.list.common.model.FileElement
import downloadapp.presentation.file.list.dialog.confirm.model.ConfirmOperation
import downloadapp.presentation.file.list.dialog.input.common.model.NameOperation
import downloadapp.presentation.file.list.operation.model.FileOperation
import downloadapp.presentation.file.list.tv.list.model.TvRecordsInfo
import downloadapp.presentation.file.picker.partition.model.PickerPartition
import downloadapp.presentation.open.common.media.model.Media
import downloadapp.presentation.open.common.media.model.MediaFile
import downloadapp.presentation.open.other.common.model.OpenFileModel
import downloadapp.presentation.share.common.model.ShareLink
import fr.evlevel.lib.ui.components.picker.model.PickerUi

/**
 * Global actions of the files graph. Only a container for the factories; each one builds the
 * matching FilesDirections$ActionGlobal* directions.
 */
public class FilesDirections private constructor() {
  public companion object {
    /**
     * Takes only the picker UI; no result key is passed here.
     */
    public fun actionGlobalEjectMultiPicker(pickerUi: PickerUi): NavDirections =
        `FilesDirections$ActionGlobalEjectMultiPicker`(pickerUi)

    /**
     * resultKey comes first here, unlike most factories below, where it follows the other
     * arguments.
     */
    public fun actionGlobalFileActionPicker(
      resultKey: String,
      boxId: String,
      fileActions: FileActions,
    ): NavDirections = `FilesDirections$ActionGlobalFileActionPicker`(resultKey, boxId, fileActions)

    /**
     * Takes no arguments.
     */
    public fun actionGlobalFileAddActionPicker(): NavDirections =
        `FilesDirections$ActionGlobalFileAddActionPicker`()

    /**
     * boxId and path are both String, so swapping them at a call site would still compile and send
     * each value to the wrong place.
     */
    public fun actionGlobalFileCreateFolderDialog(
      boxId: String,
      path: String,
      resultKey: String,
      files: Array<FileElement>,
    ): NavDirections = `FilesDirections$ActionGlobalFileCreateFolderDialog`(boxId, path, resultKey, files)

    /**
     * Same parameter list and order as the create-folder factory, with the files given as an
     * array.
     */
    public fun actionGlobalFileDeleteDialog(
      boxId: String,
      path: String,
      resultKey: String,
      files: Array<FileElement>,
    ): NavDirections = `FilesDirections$ActionGlobalFileDeleteDialog`(boxId, path, resultKey, files)

    /**
     * Here a single file comes before resultKey, instead of an array after it.
     */
    public fun actionGlobalFileExtractDialog(
      boxId: String,
      path: String,
      file: FileElement,
      resultKey: String,
    ): NavDirections = `FilesDirections$ActionGlobalFileExtractDialog`(boxId, path, file, resultKey)

    public fun actionGlobalFileOperation(
      boxId: String,
      startPath: String,
      fileOperation: FileOperation,
      resultKey: String,
    ): NavDirections = `FilesDirections$ActionGlobalFileOperation`(boxId, startPath, fileOperation, resultKey)

    /**
     * Needs no box id or path, only the operation to confirm and the result key.
     */
    public fun actionGlobalFileOperationConfirmDialog(
      confirmOperation: ConfirmOperation,
      resultKey: String,
    ): NavDirections = `FilesDirections$ActionGlobalFileOperationConfirmDialog`(confirmOperation, resultKey)

    /**
     * The only factory taking a NameOperation.Rename; the files come last, as in the delete and
     * create-folder factories.
     */
    public fun actionGlobalFileRenameDialog(
      boxId: String,
      path: String,
      operation: NameOperation.Rename,
      resultKey: String,
      files: Array<FileElement>,
    ): NavDirections = `FilesDirections$ActionGlobalFileRenameDialog`(boxId, path, operation, resultKey, files)

    public fun actionGlobalFileShareDialog(
      boxId: String,
      path: String,
      file: FileElement,
      resultKey: String,
    ): NavDirections = `FilesDirections$ActionGlobalFileShareDialog`(boxId, path, file, resultKey)

    public fun actionGlobalFileSharedPanel(resultKey: String, link: ShareLink): NavDirections =
        `FilesDirections$ActionGlobalFileSharedPanel`(resultKey, link)

    /**
     * title and records are passed straight through, with no box id.
     */
    public fun actionGlobalFileTvRecordDrmHelpFragment(title: String, records: TvRecordsInfo): NavDirections =
        `FilesDirections$ActionGlobalFileTvRecordDrmHelpFragment`(title, records)

    /**
     * Takes no result key, unlike the open-file factory below.
     */
    public fun actionGlobalImageViewer(
      boxId: String,
      path: String,
      media: MediaFile,
    ): NavDirections = `FilesDirections$ActionGlobalImageViewer`(boxId, path, media)

    public fun actionGlobalOpenFile(
      boxId: String,
      file: OpenFileModel,
      resultKey: String,
    ): NavDirections = `FilesDirections$ActionGlobalOpenFile`(boxId, file, resultKey)

    public fun actionGlobalPartitionEjectConfirm(resultKey: String, partition: Partition): NavDirections =
        `FilesDirections$ActionGlobalPartitionEjectConfirm`(resultKey, partition)

    /**
     * current is a Long passed as is; partitions is an array of picker entries.
     */
    public fun actionGlobalPartitionPicker(
      boxId: String,
      current: Long,
      partitions: Array<PickerPartition>,
    ): NavDirections = `FilesDirections$ActionGlobalPartitionPicker`(boxId, current, partitions)

    /**
     * The three preview factories share one signature (boxId, file) and differ only in the
     * directions class they build.
     */
    public fun actionGlobalPreviewFile(boxId: String, file: OpenFileModel): NavDirections =
        `FilesDirections$ActionGlobalPreviewFile`(boxId, file)

    public fun actionGlobalPreviewPdf(boxId: String, file: OpenFileModel): NavDirections =
        `FilesDirections$ActionGlobalPreviewPdf`(boxId, file)

    public fun actionGlobalPreviewText(boxId: String, file: OpenFileModel): NavDirections =
        `FilesDirections$ActionGlobalPreviewText`(boxId, file)

    /**
     * single is passed straight to the player directions, along with the box id and the media.
     */
    public fun actionGlobalStartAudioPlayer(
      boxId: String,
      media: Media,
      single: Boolean,
    ): NavDirections = `FilesDirections$ActionGlobalStartAudioPlayer`(boxId, media, single)

    /**
     * Its default key matches the default of the directions class, so omitting it either way gives
     * the same key.
     */
    public fun actionGlobalSortTypeChoice(
      pickerUi: PickerUi,
      resultKey: String = "x-FileListFragment-sortTypeChoice",
    ): NavDirections = `FilesDirections$ActionGlobalSortTypeChoice`(pickerUi, resultKey)
  }
}
