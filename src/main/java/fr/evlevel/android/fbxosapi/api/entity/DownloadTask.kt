/*
 * Holds one download task's state as an immutable value, with counters, rates, timestamps and
 * queue position beside four nested enums for its status, I/O priority, kind and error. The four
 * enum-typed fields and the name, password and directory strings are nullable, so code reading a
 * task must handle null for each of them.
 */
package fr.evlevel.android.fbxosapi.api.entity

/**
 * As a data class, equals, hashCode and copy cover all nineteen constructor values, so two tasks
 * that differ only in a rate are unequal, and copy is the way to get a task with one field
 * changed.
 */
data class DownloadTask(
    val status: Status?,
    val queuePos: Int,
    val ioPriority: IoPriority?,
    val archivePassword: String?,
    val stopRatio: Int,
    val id: Long,
    val type: Type?,
    val name: String?,
    val size: Long,
    val txBytes: Long,
    val rxBytes: Long,
    val txRate: Long,
    val rxRate: Long,
    val txPct: Int,
    val rxPct: Int,
    val error: Error?,
    val createdTs: Long,
    val eta: Long,
    val downloadDir: String?
) {

    enum class Status{
        stopped,
        queued,
        starting,
        downloading,
        stopping,
        error,
        done,
        checking,
        repairing,
        extracting,
        seeding,
        retry;
    }

    enum class IoPriority {
        low,
        normal,
        high;
    }

    enum class Type {
        bt,
        nzb,
        http,
        ftp;
    }

    /**
     * Constant names keep their lowercase, underscored spelling, so valueOf and name use exactly
     * these strings, and declaration order sets each ordinal, so inserting a constant mid-list
     * shifts every later one.
     */
    enum class Error {
        none,
        internal,
        disk_full,
        unknown,
        parse_error,
        http_301,
        http_400,
        http_401,
        http_402,
        http_403,
        http_404,
        http_405,
        http_406,
        http_407,
        http_408,
        http_409,
        http_410,
        http_411,
        http_412,
        http_413,
        http_414,
        http_415,
        http_416,
        http_417,
        http_422,
        http_423,
        http_424,
        http_425,
        http_426,
        http_427,
        http_428,
        http_429,
        http_430,
        http_431,
        http_4xx,
        http_500,
        http_501,
        http_502,
        http_503,
        http_504,
        http_505,
        http_506,
        http_507,
        http_508,
        http_509,
        http_510,
        http_511,
        http_5xx,
        http_redirections_exceeded,
        nzb_no_group,
        nzb_not_found,
        nzb_invalid_crc,
        nzb_invalid_size,
        nzb_invalid_filename,
        nzb_open_failed,
        nzb_write_failed,
        nzb_missing_size,
        nzb_decode_error,
        nzb_missing_segments,
        nzb_error,
        unknown_host,
        timeout,
        bad_authentication,
        connection_refused,
        nzb_authentication_required,
        bt_tracker_error,
        bt_missing_files,
        bt_file_error,
        missing_ctx_file;
    }
}
