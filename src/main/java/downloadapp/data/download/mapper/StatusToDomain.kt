/*
 * Reduces a file's DownloadFile.Status to DONE or OTHER.
 */
package downloadapp.data.download.mapper

import fr.evlevel.android.fbxosapi.api.entity.DownloadFile
import downloadapp.domain.download.model.DownloadFile as DomainDownloadFile

class StatusToDomain : Function1<DownloadFile.Status, DomainDownloadFile.Status> {

    override fun invoke(status: DownloadFile.Status): DomainDownloadFile.Status {
        // Any status except done maps to OTHER, so callers can only test whether a file has
        // finished.
        return when (status) {
            DownloadFile.Status.done -> DomainDownloadFile.Status.DONE
            else -> DomainDownloadFile.Status.OTHER
        }
    }

}
