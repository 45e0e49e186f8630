package downloadapp.data.files.mapper

import downloadapp.domain.file.model.TvRecord

import fr.evlevel.android.fbxosapi.api.entity.TVRecord

/**
 * Returns null when media, path or filename is missing. secure is exposed as isLocked.
 */
internal class TvRecordToDomainMapper : (TVRecord) -> TvRecord? {
    override fun invoke(record: TVRecord): TvRecord? {
        return if (record.media != null && record.path != null && record.filename != null) {
            TvRecord(
                id = record.id,
                media = record.media!!,
                path = record.path!!,
                fileName = record.filename!!,
                isLocked = record.secure,
            )
        } else {
            null
        }
    }
}
