/*
 * Carries a result key and a ShareLink to the shared-link panel action. The ShareLink is stored as
 * a Parcelable or a Serializable, chosen from its declared class, and the getter throws when the
 * class implements neither. Equality and hashing use both fields, key first.
 */
package fr.evlevel.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import downloadapp.presentation.share.common.model.ShareLink
import fr.evlevel.download.R
import java.io.Serializable

public class `FilesDirections$ActionGlobalFileSharedPanel`(
  public val resultKey: String,
  public val link: ShareLink,
) : NavDirections {
  public override val actionId: Int = R.id.action_global_file_shared_panel

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // The key is written before the link. Bundle lookups are by key, so this order changes
      // nothing for the reader.
      result.putString("resultKey", this.resultKey)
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

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is `FilesDirections$ActionGlobalFileSharedPanel`) return false
    return resultKey == other.resultKey &&
        link == other.link
  }

  /**
   * The hash is 31 times the key hash plus the link hash. For example, key hash 3 and link hash 4
   * give 97.
   */
  override fun hashCode(): Int {
    var result = resultKey.hashCode()
    result = 31 * result + link.hashCode()
    return result
  }

  override fun toString(): String = "ActionGlobalFileSharedPanel(resultKey=" + resultKey + ", link=" +
      link + ")"
}
