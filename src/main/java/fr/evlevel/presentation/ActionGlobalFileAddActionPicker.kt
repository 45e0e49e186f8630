/*
 * Describes the add-action picker action, which takes no input and sends only a fixed result key.
 * As a result, every instance equals every other and all instances share one hash.
 */
package fr.evlevel.presentation

import android.os.Bundle
import androidx.navigation.NavDirections
import fr.evlevel.download.R

public class `FilesDirections$ActionGlobalFileAddActionPicker`() : NavDirections {
  /**
   * The screen reached by this action has to deliver its result under this same key.
   */
  public val resultKey: String = "x-key-action-add-result"

  public override val actionId: Int = R.id.action_global_fileAddActionPicker

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("resultKey", this.resultKey)
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is `FilesDirections$ActionGlobalFileAddActionPicker`) return false
    return resultKey == other.resultKey
  }

  override fun hashCode(): Int = resultKey.hashCode()

  override fun toString(): String = "ActionGlobalFileAddActionPicker(resultKey=" + resultKey + ")"
}
