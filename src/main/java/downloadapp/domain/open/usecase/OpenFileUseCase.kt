package downloadapp.domain.open.usecase

import android.content.Intent
import android.net.Uri
import downloadapp.data.debug.repository.DebugRepositoryNoOp
import downloadapp.data.files.repository.FileDownloadRepositoryImpl
import downloadapp.data.open.repository.OpenFileRepositoryImpl
import downloadapp.domain.file.repository.FileDownloadRepository
import downloadapp.domain.open.model.ExternalFileOpenMode
import downloadapp.domain.open.model.PdfRendered
import downloadapp.domain.open.model.PdfTargetSettings
import downloadapp.domain.open.model.TextRendered
import downloadapp.domain.open.model.TextTargetSettings
import downloadapp.domain.open.repository.OpenFileRepository
import java.io.File

class OpenFileUseCase (
    repository: OpenFileRepositoryImpl,
    downloadRepository: FileDownloadRepositoryImpl,
    debugRepository: DebugRepositoryNoOp,
) {
    /**
     * Stored as the interface types, so the rest of the class uses only their contracts.
     */
    val repository: OpenFileRepository = repository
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

    /**
     * A view intent on the local file, shared through the app's file provider; the type is the one
     * the provider gives.
     */
    fun getIntentFromFile(file: File): Intent =
        repository.open(downloadRepository.getUriForFile(file), null)

    fun getPdfPreview(settings: PdfTargetSettings): PdfRendered = repository.getPdfPreview(settings)

    /**
     * The text of the file when it can be read here. When it can't (too big for memory, or
     * unreadable), the file is moved to the public cache for another app to open; Error when even
     * that fails.
     */
    fun availableTextTypeWithNextError(settings: TextTargetSettings): TextRendered {
        return try {
            TextRendered.Default(repository.getTextPreview(settings))
        } catch (e: Exception) {
            publicFallback(settings.file)
        } catch (e: OutOfMemoryError) {
            publicFallback(settings.file)
        }
    }

    private fun publicFallback(file: File): TextRendered {
        return try {
            val publicFile = if (downloadRepository.isPublic(file)) file else downloadRepository.moveFileToPublicLocation(file)
            TextRendered.Fallback(downloadRepository.getUriForFile(publicFile))
        } catch (e: Exception) {
            TextRendered.Error
        }
    }
}
