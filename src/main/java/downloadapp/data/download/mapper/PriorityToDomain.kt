/*
 * Narrows a file's library priority to three domain values.
 */
package downloadapp.data.download.mapper

import fr.evlevel.android.fbxosapi.api.entity.DownloadFile
import downloadapp.domain.download.model.DownloadFile as DomainDownloadFile

class PriorityToDomain : Function1<DownloadFile.Priority, DomainDownloadFile.Priority> {

    override fun invoke(priority: DownloadFile.Priority): DomainDownloadFile.Priority {
        // Only no_dl, mapped to IGNORED, and normal, mapped to NORMAL, keep their own meaning;
        // every other priority constant collapses into OTHER, so callers cannot tell the remaining
        // levels apart.
        return when (priority) {
            DownloadFile.Priority.no_dl -> DomainDownloadFile.Priority.IGNORED
            DownloadFile.Priority.normal -> DomainDownloadFile.Priority.NORMAL
            else -> DomainDownloadFile.Priority.OTHER
        }
    }

}
