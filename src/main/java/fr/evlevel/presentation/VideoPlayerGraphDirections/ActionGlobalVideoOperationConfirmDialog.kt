/*
 * Describes one navigation request to R.id.actionGlobalVideoOperationConfirmDialog, carrying a
 * ConfirmOperation and a result key. The arguments getter builds a new Bundle on each call,
 * holding "confirmOperation" and "resultKey", which the dialog must read back under those names.
 * equals and hashCode both use just these two properties, so requests with equal values are
 * interchangeable as map keys.
 */
package fr.evlevel.presentation.VideoPlayerGraphDirections

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import downloadapp.presentation.file.list.dialog.confirm.model.ConfirmOperation
import fr.evlevel.download.R
import java.io.Serializable

public class ActionGlobalVideoOperationConfirmDialog(
    public val confirmOperation: ConfirmOperation,
    public val resultKey: String
) : NavDirections {
    public override val actionId: Int = R.id.actionGlobalVideoOperationConfirmDialog

    public override val arguments: Bundle
        get() {
            val result = Bundle()
            // The branch depends only on the declared class ConfirmOperation, so it is fixed for
            // every call; Parcelable is preferred over Serializable, and a type implementing
            // neither would make every read of arguments throw.
            if (Parcelable::class.java.isAssignableFrom(ConfirmOperation::class.java)) {
                result.putParcelable("confirmOperation", this.confirmOperation as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ConfirmOperation::class.java)) {
                result.putSerializable("confirmOperation", this.confirmOperation as Serializable)
            } else {
                throw UnsupportedOperationException(ConfirmOperation::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putString("resultKey", this.resultKey)
            return result
        }

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || this::class != other::class) {
            return false
        }
        other as ActionGlobalVideoOperationConfirmDialog

        if (this.confirmOperation != other.confirmOperation) {
            return false
        }
        if (this.resultKey != other.resultKey) {
            return false
        }
        return true
    }

    public override fun hashCode(): Int {
        // Starting from confirmOperation and adding 31 * result + resultKey's hash follows the
        // order of equals; overflow wraps silently.
        var result = confirmOperation.hashCode()
        result = 31 * result + (resultKey.hashCode())
        return result
    }

    public override fun toString(): String =
            "ActionGlobalVideoOperationConfirmDialog(confirmOperation=$confirmOperation, resultKey=$resultKey)"
}
