/*
 * Translates errors from the box API into the download app's domain exceptions. invoke checks the
 * error code of an ApiException and, for codes tied to downloads, disks, RAID arrays, AirMedia and
 * OpenVPN config files, wraps the exception in a matching domain exception built from the
 * original. Every other exception, and every unlisted code, goes to a shared FbxErrorMapperImpl,
 * and its result is returned unchanged.
 */
package downloadapp.data.error.mapper

import common.data.error.mapper.FbxErrorMapperImpl
import downloadapp.domain.error.model.AirMediaException
import downloadapp.domain.error.model.ArrayNotFoundException
import downloadapp.domain.error.model.ArrayStartException
import downloadapp.domain.error.model.ArrayStopException
import downloadapp.domain.error.model.CancelledDownloadException
import downloadapp.domain.error.model.DiskBusyException
import downloadapp.domain.error.model.DownloadsSuspendedException
import downloadapp.domain.error.model.FailedDiskOperationException
import downloadapp.domain.error.model.FileWriteOnDiskException
import downloadapp.domain.error.model.InvalidDownloadFileException
import downloadapp.domain.error.model.InvalidDownloadOperationException
import downloadapp.domain.error.model.OpenVpnConfFileMalformedException
import downloadapp.domain.error.model.OpenVpnConfFileNotSupportedException
import downloadapp.domain.error.model.TaskNotFoundException
import downloadapp.domain.error.model.TooManyDownloadsException
import downloadapp.domain.error.model.UrlFormatException
import fr.evlevel.android.fbxosapi.api.ErrorCode
import fr.evlevel.android.fbxosapi.core.error.ApiException
import fr.evlevel.android.fbxosapi.utils.FbxErrorMapper

class FileFbxErrorMapper : FbxErrorMapper {

    /**
     * Created once per mapper instance and reused for every fallback call.
     */
    val defaultErrorMapper = FbxErrorMapperImpl()

    override fun invoke(e: Exception): Exception? {

        // Only ApiException exposes errorCode, so the code table is tried just for that type.
        return if (e is ApiException) {
            when (e.errorCode) {
                // For example, an ApiException with code too_many_tasks comes back as
                // TooManyDownloadsException(e), while one with any code not listed here reaches
                // defaultErrorMapper.
                ErrorCode.task_not_found -> TaskNotFoundException(e)
                ErrorCode.ctx_file_error -> FileWriteOnDiskException(e)
                ErrorCode.invalid_url -> UrlFormatException(e)
                ErrorCode.hibernating -> DownloadsSuspendedException(e)
                ErrorCode.cancelled -> CancelledDownloadException(e)
                ErrorCode.invalid_operation -> InvalidDownloadOperationException(e)
                ErrorCode.too_many_tasks -> TooManyDownloadsException(e)
                ErrorCode.invalid_file -> InvalidDownloadFileException(e)
                ErrorCode.op_failed -> FailedDiskOperationException(e)
                ErrorCode.disk_busy -> DiskBusyException(e)
                ErrorCode.array_start_failed -> ArrayStartException(e)
                ErrorCode.array_stop_failed -> ArrayStopException(e)
                ErrorCode.array_not_found -> ArrayNotFoundException(e)
                ErrorCode.http -> AirMediaException(e)
                ErrorCode.openvpn_config_malformed -> OpenVpnConfFileMalformedException(e)
                ErrorCode.openvpn_config_notsup -> OpenVpnConfFileNotSupportedException(e)
                else -> defaultErrorMapper(e)
            }
        } else {
            // Non-API exceptions skip the code table entirely, and whatever the default mapper
            // returns, null included, is the result.
            defaultErrorMapper(e)
        }
    }
}
