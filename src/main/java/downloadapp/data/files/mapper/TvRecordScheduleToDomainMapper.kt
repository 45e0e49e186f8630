/*
 * Builds a TvRecordSchedule from a TVRecord, or returns null when the record lacks a location.
 */
package downloadapp.data.files.mapper

import downloadapp.domain.file.model.TvRecordSchedule

import fr.evlevel.android.fbxosapi.api.entity.TVRecord

internal class TvRecordScheduleToDomainMapper : (TVRecord) -> TvRecordSchedule? {
    override fun invoke(record: TVRecord): TvRecordSchedule? {
        // All three of media, path and filename must be non-null. The !! calls below rely on this
        // check.
        return if (record.media != null && record.path != null && record.filename != null) {
            TvRecordSchedule(
                id = record.id,
                basePath = record.media!!,
                subPath = record.path!!,
                filename = record.filename!!,
                startTime = record.startTime,
                duration = record.endTime - record.startTime,
            )
        } else {
            // A record without any one of media, path or filename is dropped as null rather than
            // partly filled.
            null
        }
    }
}
