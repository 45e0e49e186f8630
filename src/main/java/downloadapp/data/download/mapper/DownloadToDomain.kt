/*
 * Builds the domain Download from a library DownloadTask, rescaling ratio and percentages, turning
 * remaining seconds into a clock time, and handing type, status and error to their own mappers.
 */
package downloadapp.data.download.mapper

import common.data.file.DecodePathMapper
import downloadapp.domain.download.model.Download
import fr.evlevel.android.fbxosapi.api.entity.DownloadTask
import java.util.concurrent.TimeUnit

class DownloadToDomain : Function1<DownloadTask, Download> {

    private val typeMapper = DownloadTypeToDomain()
    private val errorMapper = DownloadErrorToDomain()
    private val stateMapper = DownloadStateToDomain()
    private val pathDecoder = DecodePathMapper()

    override fun invoke(download: DownloadTask): Download {
        // stopRatio is divided by 100, so 150 gives 1.5; txPct and rxPct are divided by 10 000, so
        // 5000 gives 0.5. An eta of 0 or less gives null; an eta of 120 gives now plus 120 000 ms,
        // fixed at mapping time. A null type, status or error becomes UNKNOWN, so a task with no
        // error field also carries Error.UNKNOWN.
        return Download(
            id = download.id,
            queuePosition = download.queuePos,
            fileName = download.name ?: "",
            destinationPath = download.downloadDir?.let(pathDecoder) ?: "",
            fileSize = download.size,
            uploadRatio = download.stopRatio / 100f,
            uploaded = Download.Data(
                download.txPct / 10_000f,
                download.txBytes,
            ),
            downloaded = Download.Data(
                download.rxPct / 10_000f,
                download.rxBytes,
            ),
            transferRate = Download.Rate(
                download.txRate,
                download.rxRate,
            ),
            estimatedEndTime = download.eta
                .takeIf { it.toLong() > 0 }
                ?.let { System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(it.toLong()) },
            type = download.type?.let(typeMapper) ?: Download.Type.UNKNOWN,
            state = download.status?.let(stateMapper) ?: Download.State.UNKNOWN,
            error = download.error?.let(errorMapper) ?: Download.Error.UNKNOWN,
        )
    }

}
