package downloadapp.data.files.mapper

import downloadapp.domain.file.model.FileOperationState

import fr.evlevel.android.fbxosapi.api.entity.FileTask

/**
 * A wrong archive password is told apart, so the user can be asked for it again; any other error
 * is OTHER.
 */
internal object ErrorToDomain : (FileTask.Error?) -> FileOperationState.ERROR.ErrorReason {
    override fun invoke(error: FileTask.Error?): FileOperationState.ERROR.ErrorReason {
        return when (error) {
            FileTask.Error.incorrect_password -> FileOperationState.ERROR.ErrorReason.INVALID_PASSWORD
            else -> FileOperationState.ERROR.ErrorReason.OTHER
        }
    }
}
