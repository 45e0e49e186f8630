/*
 * Builds the navigation action from the name-format screen to the format-progress screen. The
 * companion factory wraps a box id and a RAID configuration in a private NavDirections. Its
 * arguments getter packs them into a Bundle under the keys "boxId" and "raidConfig".
 */
package downloadapp.presentation.onboarding.raid.format.name.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import downloadapp.presentation.onboarding.raid.common.model.RaidConfiguration
import fr.evlevel.download.R
import java.io.Serializable

/**
 * The private constructor means callers only reach the action through the companion factory.
 */
class RaidFormatNameFragmentDirections private constructor() {
  private data class ActionRaidFormatNameToRaidFormatProgress(
    val boxId: String,
    val raidConfig: RaidConfiguration
  ) : NavDirections {
    override val actionId: Int = R.id.action_raidFormatName_to_raidFormatProgress

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        // Each read of arguments builds a new Bundle from the stored fields.
        val result = Bundle()
        result.putString("boxId", this.boxId)
        // Parcelable is checked first, so a type implementing both interfaces is stored as a
        // Parcelable. A type implementing neither only fails here, when arguments is read, not
        // when the action is created.
        if (Parcelable::class.java.isAssignableFrom(RaidConfiguration::class.java)) {
          result.putParcelable("raidConfig", this.raidConfig as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RaidConfiguration::class.java)) {
          result.putSerializable("raidConfig", this.raidConfig as Serializable)
        } else {
          throw UnsupportedOperationException(RaidConfiguration::class.java.name +
                  " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionRaidFormatNameToRaidFormatProgress(boxId: String, raidConfig: RaidConfiguration):
        NavDirections = ActionRaidFormatNameToRaidFormatProgress(boxId, raidConfig)
  }
}
