/*
 * A picker choice that carries the help result and is made parcelable by hand. writeToParcel
 * writes an int flag, then the section index only when it is present, then the value. CREATOR
 * reads these back in the same order.
 */
package downloadapp.presentation.onboarding.raid.configure.selectdisk.ui

import android.os.Parcel
import android.os.Parcelable

import downloadapp.presentation.onboarding.raid.configure.selectdisk.model.RaidTypePickerResult

import fr.evlevel.lib.ui.components.picker.model.PickerChoice

/**
 * With the defaults, the no-argument form is a help choice that has no section.
 */
class RaidTypePickerHelpChoice(
    override val sectionIndex: Int? = null,
    override val value: Parcelable = RaidTypePickerResult.Help,
) : PickerChoice {
    override fun describeContents() = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // presence flag, followed by the index only when it is set
        if (sectionIndex == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sectionIndex)
        }
        parcel.writeParcelable(value, flags)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<RaidTypePickerHelpChoice> {
            // Reads must follow the order of writeToParcel. A 0 flag gives null and reads no
            // index, while flag 1 followed by 3 gives sectionIndex 3.
            override fun createFromParcel(parcel: Parcel) = RaidTypePickerHelpChoice(
                sectionIndex = if (parcel.readInt() == 0) null else parcel.readInt(),
                value = parcel.readParcelable<Parcelable>(RaidTypePickerHelpChoice::class.java.classLoader) as Parcelable,
            )
            override fun newArray(size: Int) = arrayOfNulls<RaidTypePickerHelpChoice?>(size)
        }
    }
}
