/*
 * Maps the four DownloadTask.Type protocols one to one onto Download.Type.
 */
package downloadapp.data.download.mapper

import downloadapp.domain.download.model.Download
import fr.evlevel.android.fbxosapi.api.entity.DownloadTask

class DownloadTypeToDomain : Function1<DownloadTask.Type, Download.Type> {

    /**
     * No else branch: the when must list every Type constant, so a new one has to be mapped here
     * before the code compiles.
     */
    override fun invoke(type: DownloadTask.Type): Download.Type =
        when (type) {
            DownloadTask.Type.bt -> Download.Type.BITTORENT
            DownloadTask.Type.nzb -> Download.Type.NZB
            DownloadTask.Type.http -> Download.Type.HTTP
            DownloadTask.Type.ftp -> Download.Type.FTP
        }

}
