/*
 * Exposes metadata extraction for a content Uri as a LocalFile, using the injected document-picker
 * repository held through the LocalFileRepository interface.
 */
package downloadapp.domain.file.usecase

import android.net.Uri
import downloadapp.data.files.repository.SystemDocumentPickerRepository
import downloadapp.domain.file.model.LocalFile
import downloadapp.domain.notification.repository.LocalFileRepository
import javax.inject.Inject

class LocalFilesUseCase @Inject constructor(localFileRepository: SystemDocumentPickerRepository) {
    val localFileRepository: LocalFileRepository = localFileRepository

    fun extractFileMetadata(uri: Uri): LocalFile = localFileRepository.extractFileMetadata(uri)
}
