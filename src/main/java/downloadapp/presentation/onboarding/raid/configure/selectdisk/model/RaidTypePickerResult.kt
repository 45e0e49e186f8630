/*
 * Parcelable result of the RAID type picker, which is either a request for help or the chosen RAID
 * type.
 */
package downloadapp.presentation.onboarding.raid.configure.selectdisk.model

import android.os.Parcelable

import downloadapp.presentation.common.model.RaidType
import kotlinx.parcelize.Parcelize

sealed interface RaidTypePickerResult : Parcelable {

    @Parcelize
    object Help : RaidTypePickerResult

    @Parcelize
    data class SelectRaidType(
        val raidType: RaidType.Type,
    ) : RaidTypePickerResult
}
