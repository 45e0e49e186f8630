/*
 * Reads a picked file as text, after refusing it if its reported size is over 16384 bytes, through
 * the use case's size check and local file repository.
 */
package downloadapp.domain.vpn.usecase

import android.net.Uri

import kotlinx.coroutines.CoroutineScope

private class FileContentReader(private val useCase: VpnClientUseCase, private val fileUri: Uri) : suspend (CoroutineScope) -> String {
    override suspend fun invoke(scope: CoroutineScope): String = fileUri.apply {
        useCase.assertNotOversized(this, limit = 16384)
    }.let {
        useCase.localFileRepository.readFile(it)
    }
}
