/*
 * Converts a download's raw transfer rates into scaled values that share one unit, chosen by index
 * into the Rate.Unit values. It returns null when neither the upload rate nor the download rate
 * applies to the current state.
 */
package downloadapp.presentation.download.details.mapper

import downloadapp.domain.download.model.Download
import downloadapp.presentation.download.details.model.DownloadDetails

internal class RateToPresentation : Function1<Download, DownloadDetails.Rate?> {
    override operator fun invoke(download: Download): DownloadDetails.Rate? {
        val rate = download.transferRate
        // Upload counts while seeding or downloading, and download only while downloading; other
        // states give null for that side. Each applicable value is first divided by 1000, which
        // corresponds to unit index 0.
        var upload: Number? = rate.upload.toLong().takeIf {
            download.state in UPLOADING_STATES
        }?.let { it.toDouble() / 1_000 }
        // From this line on, download names this local rate and no longer the parameter. Inside
        // its own initializer, download.state still reads the parameter.
        var download: Number? = rate.download.toLong().takeIf {
            download.state in DOWNLOADING_STATES
        }?.let { it.toDouble() / 1_000 }
        // A null result leaves the speeds and unit null in DownloadDetailsToUi.
        if (upload == null && download == null) return null
        // Move to the next larger unit while a rate reaches 1000
        var unitIndex = 0
        // Both sides are divided together so they share one unit, driven by whichever is larger.
        // Scaling stops at the last unit, so a value there may stay at 1000 or more. Example:
        // download 2,500,000 gives 2500, then 2.5 at index 1, while upload 400,000 gives 400, then
        // 0.4.
        while ((((upload?.toDouble() ?: 0.0) >= 1_000 || (download?.toDouble() ?: 0.0) >= 1_000) &&
                unitIndex < DownloadDetails.Rate.Unit.values().size - 1)
        ) {
            upload = upload?.let { it.toDouble() / 1_000 }
            download = download?.let { it.toDouble() / 1_000 }
            unitIndex++
        }
        return DownloadDetails.Rate(
            upload?.toDouble(),
            download?.toDouble(),
            DownloadDetails.Rate.Unit.values()[unitIndex],
        )
    }

    companion object {
        private val DOWNLOADING_STATES = arrayOf(
            Download.State.DOWNLOADING,
        )

        private val UPLOADING_STATES = arrayOf(
            Download.State.SEEDING,
            Download.State.DOWNLOADING,
        )
    }
}
