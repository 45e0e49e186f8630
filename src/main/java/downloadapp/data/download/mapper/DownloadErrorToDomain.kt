/*
 * Translates the library's DownloadTask.Error into the app's smaller Download.Error set, folding
 * each family of HTTP status codes into a single value.
 */
package downloadapp.data.download.mapper

import downloadapp.domain.download.model.Download
import fr.evlevel.android.fbxosapi.api.entity.DownloadTask

class DownloadErrorToDomain : Function1<DownloadTask.Error, Download.Error> {

    /**
     * The else branch sends any constant not named in this when to UNKNOWN, so the mapping never
     * throws for an unexpected error value.
     */
    override fun invoke(error: DownloadTask.Error): Download.Error =
        when (error) {
            DownloadTask.Error.disk_full -> Download.Error.DISK_FULL
            // Only http_301 gets its own value, URL_REDIRECT.
            DownloadTask.Error.http_301 -> Download.Error.URL_REDIRECT
            // The generic http_4xx and each code listed from 400 to 431 become HTTP_4XX, so for
            // example http_404 and http_429 both end up as the same value and the exact code is
            // lost.
            DownloadTask.Error.http_4xx,
            DownloadTask.Error.http_400,
            DownloadTask.Error.http_401,
            DownloadTask.Error.http_402,
            DownloadTask.Error.http_403,
            DownloadTask.Error.http_404,
            DownloadTask.Error.http_405,
            DownloadTask.Error.http_406,
            DownloadTask.Error.http_407,
            DownloadTask.Error.http_408,
            DownloadTask.Error.http_409,
            DownloadTask.Error.http_410,
            DownloadTask.Error.http_411,
            DownloadTask.Error.http_412,
            DownloadTask.Error.http_413,
            DownloadTask.Error.http_414,
            DownloadTask.Error.http_415,
            DownloadTask.Error.http_416,
            DownloadTask.Error.http_417,
            DownloadTask.Error.http_422,
            DownloadTask.Error.http_423,
            DownloadTask.Error.http_424,
            DownloadTask.Error.http_425,
            DownloadTask.Error.http_426,
            DownloadTask.Error.http_427,
            DownloadTask.Error.http_428,
            DownloadTask.Error.http_429,
            DownloadTask.Error.http_430,
            DownloadTask.Error.http_431 -> Download.Error.HTTP_4XX
            // Each listed code from 500 to 511, plus the generic http_5xx, becomes HTTP_5XX,
            // letting callers tell server faults from client faults but not which status it was.
            DownloadTask.Error.http_500,
            DownloadTask.Error.http_501,
            DownloadTask.Error.http_502,
            DownloadTask.Error.http_503,
            DownloadTask.Error.http_504,
            DownloadTask.Error.http_505,
            DownloadTask.Error.http_506,
            DownloadTask.Error.http_507,
            DownloadTask.Error.http_508,
            DownloadTask.Error.http_509,
            DownloadTask.Error.http_510,
            DownloadTask.Error.http_511,
            DownloadTask.Error.http_5xx -> Download.Error.HTTP_5XX
            // Timeout, refused connection and unknown host each keep a one-to-one value; any
            // constant not matched by these or the groups above, such as one absent from this
            // list, falls through to UNKNOWN.
            DownloadTask.Error.timeout -> Download.Error.TIMEOUT
            DownloadTask.Error.connection_refused -> Download.Error.CONNECTION_REFUSED
            DownloadTask.Error.unknown_host -> Download.Error.UNKNOWN_HOST
            else -> Download.Error.UNKNOWN
        }

}
