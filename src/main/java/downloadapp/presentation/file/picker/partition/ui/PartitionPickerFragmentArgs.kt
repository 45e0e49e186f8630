/*
 * Rebuilds the partition picker's navigation arguments from a Bundle. There are no defaults: a
 * missing key, or a null value for a non-null argument, throws IllegalArgumentException.
 * fromBundle reads the five keys in constructor order and stops at the first problem.
 */
package downloadapp.presentation.file.picker.partition.ui

import android.os.Bundle
import androidx.navigation.NavArgs
import downloadapp.presentation.file.picker.partition.model.PickerPartition

/**
 * Because partitions is an Array, the generated equals and hashCode compare it by reference, so
 * two instances holding equal partitions in different arrays are not equal.
 */
public data class PartitionPickerFragmentArgs(
    public val boxId: String,
    public val resultKey: String,
    public val actionKey: String,
    public val current: Long,
    public val partitions: Array<PickerPartition>,
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): PartitionPickerFragmentArgs {
            // The class loader must be set before reading, so that the Parcelable PickerPartition
            // elements can be unmarshalled from the bundle.
            bundle.setClassLoader(PartitionPickerFragmentArgs::class.java.classLoader)
            val __boxId : String?
            if (bundle.containsKey("boxId")) {
                __boxId = bundle.getString("boxId")
                if (__boxId == null) {
                    throw IllegalArgumentException("Argument \"boxId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"boxId\" is missing and does not have an android:defaultValue")
            }
            val __resultKey : String?
            if (bundle.containsKey("resultKey")) {
                __resultKey = bundle.getString("resultKey")
                if (__resultKey == null) {
                    throw IllegalArgumentException("Argument \"resultKey\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"resultKey\" is missing and does not have an android:defaultValue")
            }
            val __actionKey : String?
            if (bundle.containsKey("actionKey")) {
                __actionKey = bundle.getString("actionKey")
                if (__actionKey == null) {
                    throw IllegalArgumentException("Argument \"actionKey\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"actionKey\" is missing and does not have an android:defaultValue")
            }
            val __current : Long
            // The containsKey check is required because getLong returns 0 for an absent key, so a
            // missing current would otherwise be read silently as 0.
            if (bundle.containsKey("current")) {
                __current = bundle.getLong("current")
            } else {
                throw IllegalArgumentException("Required argument \"current\" is missing and does not have an android:defaultValue")
            }
            val __partitions : Array<PickerPartition>?
            if (bundle.containsKey("partitions")) {
                // getParcelableArray returns Array<Parcelable>, so each element is copied into a
                // typed array with a cast. Any element that is not a PickerPartition throws
                // ClassCastException, while an empty array is accepted.
                __partitions = bundle.getParcelableArray("partitions")?.let {
                    array -> Array(array.size, { array[it] as PickerPartition })
                }

                if (__partitions == null) {
                    throw IllegalArgumentException("Argument \"partitions\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"partitions\" is missing and does not have an android:defaultValue")
            }
            return PartitionPickerFragmentArgs(__boxId, __resultKey, __actionKey, __current,
                    __partitions)
        }
    }
}
