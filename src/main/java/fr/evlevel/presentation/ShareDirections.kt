/*
 * Builds navigation requests for seven destinations. Each nested data class pairs a fixed action
 * id from R.id with the arguments that destination reads, and the companion functions return them
 * typed as NavDirections. A caller passes the result to a navigation controller, which reads
 * actionId and then arguments. Each arguments getter builds a new Bundle on every read, with keys
 * spelled like the property names. Model values go in as Parcelable or Serializable, chosen by a
 * class check, and every request carries a resultKey string.
 */
package fr.evlevel.presentation

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import downloadapp.presentation.file.common.model.FileActions
import downloadapp.presentation.file.list.common.model.FileElement
import downloadapp.presentation.file.list.dialog.confirm.model.ConfirmOperation
import downloadapp.presentation.file.list.dialog.input.common.model.NameOperation
import downloadapp.presentation.file.list.operation.model.FileOperation
import downloadapp.presentation.open.other.common.model.OpenFileModel
import downloadapp.presentation.share.common.model.ShareLink

import fr.evlevel.download.R

import java.io.Serializable

/**
 * The private constructor stops instances, so callers only reach the nested request types and the
 * companion factories.
 */
public class ShareDirections private constructor() {
  public data class ActionGlobalShareSharedPanel(
    public val resultKey: String,
    public val link: ShareLink
  ) : NavDirections {
    /**
     * The id is the same for every instance and is not a constructor property, so the data class
     * equals, hashCode and copy ignore it.
     */
    public override val actionId: Int = R.id.action_global_share_shared_panel

    /**
     * A fresh Bundle is built on each access, so changing a returned Bundle does not affect this
     * object or later reads.
     */
    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putString("resultKey", this.resultKey)
        // The branch depends on the declared class ShareLink, not on the runtime value. If it
        // implements neither interface, the getter throws UnsupportedOperationException on every
        // read. That failure shows up only when navigation reads the arguments, not when the
        // request is built.
        if (Parcelable::class.java.isAssignableFrom(ShareLink::class.java)) {
          result.putParcelable("link", this.link as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ShareLink::class.java)) {
          result.putSerializable("link", this.link as Serializable)
        } else {
          throw UnsupportedOperationException(ShareLink::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public data class ActionGlobalShareOperation(
    public val boxId: String,
    public val startPath: String,
    public val fileOperation: FileOperation,
    public val resultKey: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_share_operation

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putString("boxId", this.boxId)
        result.putString("startPath", this.startPath)
        // The same class check as for the link applies here, with FileOperation stored under the
        // key "fileOperation". Because of the check, the cast below cannot fail at runtime.
        if (Parcelable::class.java.isAssignableFrom(FileOperation::class.java)) {
          result.putParcelable("fileOperation", this.fileOperation as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FileOperation::class.java)) {
          result.putSerializable("fileOperation", this.fileOperation as Serializable)
        } else {
          throw UnsupportedOperationException(FileOperation::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("resultKey", this.resultKey)
        return result
      }
  }

  public data class ActionGlobalShareOperationConfirm(
    public val confirmOperation: ConfirmOperation,
    public val resultKey: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_share_operation_confirm

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Only the model object needs the Parcelable or Serializable check. resultKey is a plain
        // String and goes in with putString after it.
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
  }

  public data class ActionGlobalShareActionPicker(
    public val boxId: String,
    public val resultKey: String,
    public val fileActions: FileActions
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_share_action_picker

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putString("boxId", this.boxId)
        result.putString("resultKey", this.resultKey)
        // FileActions is checked the same way. The two strings are stored first, but Bundle lookup
        // is by key, so the order of puts does not change what the destination reads.
        if (Parcelable::class.java.isAssignableFrom(FileActions::class.java)) {
          result.putParcelable("fileActions", this.fileActions as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FileActions::class.java)) {
          result.putSerializable("fileActions", this.fileActions as Serializable)
        } else {
          throw UnsupportedOperationException(FileActions::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public data class ActionGlobalShareRename(
    public val boxId: String,
    public val path: String,
    public val operation: NameOperation.Rename,
    public val resultKey: String,
    public val files: Array<FileElement>?
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_share_rename

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putString("boxId", this.boxId)
        result.putString("path", this.path)
        // The check uses the nested type NameOperation.Rename, so only a rename operation can be
        // passed to this destination.
        if (Parcelable::class.java.isAssignableFrom(NameOperation.Rename::class.java)) {
          result.putParcelable("operation", this.operation as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NameOperation.Rename::class.java)) {
          result.putSerializable("operation", this.operation as Serializable)
        } else {
          throw UnsupportedOperationException(NameOperation.Rename::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("resultKey", this.resultKey)
        // This call compiles only if FileElement is a Parcelable, so the array needs no class
        // check. A null files value is handed to the Bundle as it is.
        result.putParcelableArray("files", this.files)
        return result
      }

    /**
     * The other fields compare through their own equals. equals, hashCode and toString treat the
     * array field by its contents.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionGlobalShareRename) return false
      if (this.boxId != other.boxId) return false
      if (this.path != other.path) return false
      if (this.operation != other.operation) return false
      if (this.resultKey != other.resultKey) return false
      if (!this.files.contentEquals(other.files)) return false
      return true
    }

    public override fun hashCode(): Int {
      // The five field hashes are combined in declaration order with multiplier 31, giving
      // (((a·31+b)·31+c)·31+d)·31+e, and Int overflow simply wraps. A null files adds
      // contentHashCode of null, which is 0.
      var result = boxId.hashCode()
      result = 31 * result + path.hashCode()
      result = 31 * result + operation.hashCode()
      result = 31 * result + resultKey.hashCode()
      result = 31 * result + files.contentHashCode()
      return result
    }

    public override fun toString(): String =
        "ActionGlobalShareRename(boxId=$boxId, path=$path, operation=$operation, resultKey=$resultKey, files=${files.contentToString()})"
  }

  public data class ActionGlobalShareDelete(
    public val boxId: String,
    public val path: String,
    public val resultKey: String,
    public val files: Array<FileElement>?
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_share_delete

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putString("boxId", this.boxId)
        result.putString("path", this.path)
        result.putString("resultKey", this.resultKey)
        // The delete request carries no operation model, only three strings and the optional file
        // array.
        result.putParcelableArray("files", this.files)
        return result
      }

    /**
     * The array is compared by contents rather than by identity. Two requests holding different
     * arrays with equal elements in the same order are equal. A null files equals only another
     * null.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionGlobalShareDelete) return false
      if (this.boxId != other.boxId) return false
      if (this.path != other.path) return false
      if (this.resultKey != other.resultKey) return false
      if (!this.files.contentEquals(other.files)) return false
      return true
    }

    /**
     * The mix is the same as in the rename request, minus the operation field. This keeps hashCode
     * consistent with equals, which compares the array by contents.
     */
    public override fun hashCode(): Int {
      var result = boxId.hashCode()
      result = 31 * result + path.hashCode()
      result = 31 * result + resultKey.hashCode()
      result = 31 * result + files.contentHashCode()
      return result
    }

    /**
     * contentToString lists the array elements and prints null when there is no array.
     */
    public override fun toString(): String =
        "ActionGlobalShareDelete(boxId=$boxId, path=$path, resultKey=$resultKey, files=${files.contentToString()})"
  }

  public data class ActionGlobalShareOpenWith(
    public val boxId: String,
    public val `file`: OpenFileModel,
    public val resultKey: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_share_open_with

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putString("boxId", this.boxId)
        // The property is written in backticks, and the Bundle key is the plain string "file".
        if (Parcelable::class.java.isAssignableFrom(OpenFileModel::class.java)) {
          result.putParcelable("file", this.`file` as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OpenFileModel::class.java)) {
          result.putSerializable("file", this.`file` as Serializable)
        } else {
          throw UnsupportedOperationException(OpenFileModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("resultKey", this.resultKey)
        return result
      }
  }

  public companion object {
    /**
     * The factories take the same parameters in the same order as the constructors. They return
     * the NavDirections interface, so callers see only actionId and arguments.
     */
    public fun actionGlobalShareSharedPanel(resultKey: String, link: ShareLink): NavDirections =
        ActionGlobalShareSharedPanel(resultKey, link)

    public fun actionGlobalShareOperation(
      boxId: String,
      startPath: String,
      fileOperation: FileOperation,
      resultKey: String
    ): NavDirections = ActionGlobalShareOperation(boxId, startPath, fileOperation, resultKey)

    public fun actionGlobalShareOperationConfirm(confirmOperation: ConfirmOperation, resultKey: String):
        NavDirections = ActionGlobalShareOperationConfirm(confirmOperation, resultKey)

    public fun actionGlobalShareActionPicker(
      boxId: String,
      resultKey: String,
      fileActions: FileActions
    ): NavDirections = ActionGlobalShareActionPicker(boxId, resultKey, fileActions)

    /**
     * The files parameter is nullable, so callers can omit the selection by passing null.
     */
    public fun actionGlobalShareRename(
      boxId: String,
      path: String,
      operation: NameOperation.Rename,
      resultKey: String,
      files: Array<FileElement>?
    ): NavDirections = ActionGlobalShareRename(boxId, path, operation, resultKey, files)

    public fun actionGlobalShareDelete(
      boxId: String,
      path: String,
      resultKey: String,
      files: Array<FileElement>?
    ): NavDirections = ActionGlobalShareDelete(boxId, path, resultKey, files)

    public fun actionGlobalShareOpenWith(
      boxId: String,
      `file`: OpenFileModel,
      resultKey: String
    ): NavDirections = ActionGlobalShareOpenWith(boxId, `file`, resultKey)
  }
}
