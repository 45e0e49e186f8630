package downloadapp.domain.open.usecase

import android.net.Uri
import downloadapp.data.debug.repository.DebugRepositoryNoOp
import downloadapp.data.files.repository.FileDownloadRepositoryImpl
import downloadapp.data.open.repository.OpenFileRepositoryImpl
import downloadapp.domain.file.repository.FileDownloadRepository
import downloadapp.domain.open.model.ExternalFileOpenMode
import downloadapp.domain.open.repository.OpenFileRepository

class OpenFileUseCase (
    repository: OpenFileRepositoryImpl,
    downloadRepository: FileDownloadRepositoryImpl,
    debugRepository: DebugRepositoryNoOp,
) {
    /**
     * Stored as the interface types, so the rest of the class uses only their contracts.
     */
    private val repository: OpenFileRepository = repository
    private val downloadRepository: FileDownloadRepository = downloadRepository

    fun getExternalOpeningOptions(
        downloadUri: Uri?,
        mimeType: String?,
    ): ArrayList<ExternalFileOpenMode> {
        // URL always precedes CONTENT. The list is empty when both inputs are null or neither
        // check passes.
        val options = ArrayList<ExternalFileOpenMode>()
        with(repository) {
            // A null uri skips the check; comparing to true turns the resulting null into false.
            if (downloadUri?.let { canOpenUri(it, mimeType) } == true) {
                options.add(ExternalFileOpenMode.URL)
            }
            if (mimeType?.let { canOpenContent(it) } == true) {
                options.add(ExternalFileOpenMode.CONTENT)
            }
        }
        return options
    }
}
