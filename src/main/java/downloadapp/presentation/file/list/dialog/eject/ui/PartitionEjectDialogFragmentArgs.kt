/*
 * Rebuilds the eject dialog's typed arguments from the Bundle that navArgs() supplies. Both keys
 * must be present and non-null, or an IllegalArgumentException is thrown. The partition is read
 * with the untyped Bundle.get and then cast.
 */
package downloadapp.presentation.file.list.dialog.eject.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import downloadapp.presentation.file.common.model.Partition
import java.io.Serializable

data class PartitionEjectDialogFragmentArgs(
    val resultKey: String,
    val partition: Partition,
) : NavArgs {

    /**
     * Bundle.get(String) is deprecated, and that is the call used to read the partition.
     */
    @Suppress("DEPRECATION")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PartitionEjectDialogFragmentArgs {
            // A Parcelable or Serializable Partition is unpacked with this class loader instead of
            // the framework default.
            bundle.setClassLoader(PartitionEjectDialogFragmentArgs::class.java.classLoader)
            return PartitionEjectDialogFragmentArgs(
                resultKey = bundle.run {
                    // A missing key throws here. A key stored with a null value passes this check,
                    // and the elvis on the next line rejects it instead. For example, putting
                    // resultKey as null gives the "marked as non-null" message.
                    if (containsKey("resultKey")) getString("resultKey") else throw IllegalArgumentException("Required argument \"resultKey\" is missing and does not have an android:defaultValue")
                } ?: throw IllegalArgumentException("Argument \"resultKey\" is marked as non-null but was passed a null value."),
                partition = bundle.run {
                    if (!containsKey("partition")) {
                        throw IllegalArgumentException("Required argument \"partition\" is missing and does not have an android:defaultValue")
                    }

                    // The check is on Partition's class, not on the stored value. If Partition
                    // implemented neither interface, every call would throw, even with the key
                    // present. A stored value of another type fails the cast below.
                    if (
                        Parcelable::class.java.isAssignableFrom(Partition::class.java) ||
                        Serializable::class.java.isAssignableFrom(Partition::class.java)
                    ) {
                        get("partition")
                    } else {
                        throw UnsupportedOperationException(
                            "${Partition::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                } as Partition? ?: throw IllegalArgumentException("Argument \"partition\" is marked as non-null but was passed a null value."),
            )
        }
    }
}
