/*
 * Turns the recording info into an optional list header that announces how many secure recordings
 * there are.
 */
package downloadapp.presentation.file.list.tv.list.mapper

import downloadapp.presentation.file.list.tv.list.model.TvRecordHeaderListItem
import downloadapp.presentation.file.list.tv.list.model.TvRecordsInfo
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.model.ParametricStringUi

object TvRecordUiToListMapper : (TvRecordsInfo) -> TvRecordHeaderListItem? {

    override fun invoke(tvRecordInfo: TvRecordsInfo): TvRecordHeaderListItem? {
        // A zero or negative count gives no header, so the list shows nothing for it.
        if (tvRecordInfo.secureCount <= 0) {
            return null
        }
        // The count drives two things: it selects the plural form and it fills the format
        // argument. For example, secureCount 3 picks the quantity form for 3 and inserts 3 into
        // it.
        return TvRecordHeaderListItem(
            ParametricStringUi(
                ParametricStringUi.QuantityResource(
                    R.plurals.file_tv_record_secure_item,
                    tvRecordInfo.secureCount
                ),
                listOf(tvRecordInfo.secureCount),
                false
            )
        )
    }
}
