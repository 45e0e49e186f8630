/*
 * Maps each DownloadTask.Status constant one to one onto the Download.State of the same name.
 */
package downloadapp.data.download.mapper

import downloadapp.domain.download.model.Download
import fr.evlevel.android.fbxosapi.api.entity.DownloadTask

class DownloadStateToDomain : Function1<DownloadTask.Status, Download.State> {

    /**
     * With no else branch, this when compiles only while every Status constant is listed, so a
     * constant added to the enum must be mapped here. State.UNKNOWN never comes from here;
     * DownloadToDomain uses it when the status is null.
     */
    override fun invoke(state: DownloadTask.Status): Download.State =
        when (state) {
            DownloadTask.Status.stopped -> Download.State.STOPPED
            DownloadTask.Status.queued -> Download.State.QUEUED
            DownloadTask.Status.starting -> Download.State.STARTING
            DownloadTask.Status.downloading -> Download.State.DOWNLOADING
            DownloadTask.Status.stopping -> Download.State.STOPPING
            DownloadTask.Status.error -> Download.State.ERROR
            DownloadTask.Status.done -> Download.State.DONE
            DownloadTask.Status.checking -> Download.State.CHECKING
            DownloadTask.Status.repairing -> Download.State.REPAIRING
            DownloadTask.Status.extracting -> Download.State.EXTRACTING
            DownloadTask.Status.seeding -> Download.State.SEEDING
            DownloadTask.Status.retry -> Download.State.RETRY
        }

}
