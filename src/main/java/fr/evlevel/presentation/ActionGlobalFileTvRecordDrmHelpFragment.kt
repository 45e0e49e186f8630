/*
 * Carries a title and a TvRecordsInfo to the DRM help screen action for TV records. The title goes
 * in as a string, and the records go in through the Parcelable-or-Serializable check on
 * TvRecordsInfo, which throws when neither interface applies. Equality needs an equal title and
 * equal records.
 */
package fr.evlevel.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import downloadapp.presentation.file.list.tv.list.model.TvRecordsInfo
import fr.evlevel.download.R
import java.io.Serializable

public class `FilesDirections$ActionGlobalFileTvRecordDrmHelpFragment`(
  public val title: String,
  public val records: TvRecordsInfo,
) : NavDirections {
  public override val actionId: Int = R.id.action_global_fileTvRecordDrmHelpFragment

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // The title is a plain string argument, so the destination reads it under the key title with
      // no type check.
      result.putString("title", this.title)
      // This branch is chosen from the TvRecordsInfo class, so every call takes the same one.
      if (Parcelable::class.java.isAssignableFrom(TvRecordsInfo::class.java)) {
        result.putParcelable("records", this.records as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(TvRecordsInfo::class.java)) {
        result.putSerializable("records", this.records as Serializable)
      } else {
        throw UnsupportedOperationException(TvRecordsInfo::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is `FilesDirections$ActionGlobalFileTvRecordDrmHelpFragment`) return false
    return title == other.title &&
        records == other.records
  }

  override fun hashCode(): Int {
    var result = title.hashCode()
    result = 31 * result + records.secureCount
    return result
  }

  override fun toString(): String = "ActionGlobalFileTvRecordDrmHelpFragment(title=" + title +
      ", records=" + records + ")"
}
