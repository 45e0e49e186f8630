/*
 * Holds the two navigation arguments of the confirm dialog and rebuilds them from a Bundle.
 * fromBundle checks each key in turn and rejects a missing key or a null value with
 * IllegalArgumentException. ConfirmOperation is read only when its class is Parcelable or
 * Serializable; otherwise it throws UnsupportedOperationException.
 */
package downloadapp.presentation.file.list.dialog.confirm.ui

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import downloadapp.presentation.file.list.dialog.confirm.model.ConfirmOperation

import java.io.Serializable

data class FileOperationConfirmDialogFragmentArgs(
    val confirmOperation: ConfirmOperation,
    val resultKey: String,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): FileOperationConfirmDialogFragmentArgs {
            // The class loader is set before any read so that bundle.get can recreate the app's
            // own ConfirmOperation class from its stored form.
            bundle.classLoader = FileOperationConfirmDialogFragmentArgs::class.java.classLoader
            // containsKey separates an absent key from a key that is present but null, so the two
            // cases get different error messages.
            if (!bundle.containsKey("confirmOperation")) {
                throw IllegalArgumentException("Required argument \"confirmOperation\" is missing and does not have an android:defaultValue")
            }
            val confirmOperation: ConfirmOperation
            // This test looks at the class, not at the value, so for a given ConfirmOperation type
            // it gives the same outcome on every call.
            if (Parcelable::class.java.isAssignableFrom(ConfirmOperation::class.java)
                || Serializable::class.java.isAssignableFrom(ConfirmOperation::class.java)
            ) {
                confirmOperation = bundle.get("confirmOperation") as ConfirmOperation?
                    ?: throw IllegalArgumentException("Argument \"confirmOperation\" is marked as non-null but was passed a null value.")
            } else {
                throw UnsupportedOperationException(
                    ConfirmOperation::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            if (!bundle.containsKey("resultKey")) {
                throw IllegalArgumentException("Required argument \"resultKey\" is missing and does not have an android:defaultValue")
            }
            // getString also returns null when the stored value is not a String, so a wrongly
            // typed value ends in the same non-null exception.
            val resultKey = bundle.getString("resultKey")
                ?: throw IllegalArgumentException("Argument \"resultKey\" is marked as non-null but was passed a null value.")
            return FileOperationConfirmDialogFragmentArgs(confirmOperation, resultKey)
        }
    }
}
