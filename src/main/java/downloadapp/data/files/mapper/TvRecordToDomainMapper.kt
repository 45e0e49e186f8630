/*
 * Builds a domain TvRecord holding a stored recording's location and its secure flag from a
 * TVRecord.
 */
package downloadapp.data.files.mapper

import downloadapp.domain.file.model.TvRecord

import fr.evlevel.android.fbxosapi.api.entity.TVRecord

/**
 * Returns null when media, path or filename is missing.
 */
internal class TvRecordToDomainMapper : (TVRecord) -> TvRecord? {
    override fun invoke(record: TVRecord): TvRecord? {
        // This check is the same one TvRecordScheduleToDomainMapper uses. The two mappers accept
        // exactly the same records, but this one carries secure and no timing.
        return if (record.media != null && record.path != null && record.filename != null) {
            TvRecord(
                id = record.id,
                basePath = record.media!!,
                subPath = record.path!!,
                filename = record.filename!!,
                secure = record.secure,
            )
        } else {
            null
        }
    }
}
