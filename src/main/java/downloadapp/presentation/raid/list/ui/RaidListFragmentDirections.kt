/*
 * Builds the action from the raid list to the raid details screen. It packs boxId and raidId into
 * a Bundle under those exact keys for the destination to read.
 */
package downloadapp.presentation.raid.list.ui

import android.os.Bundle

import androidx.navigation.NavDirections

import fr.evlevel.download.R

class RaidListFragmentDirections private constructor() {
  data class ActionRaidListToRaidDetails(
    val boxId: String,
    val raidId: Long
  ) : NavDirections {
    override val actionId: Int = R.id.action_raidList_to_raidDetails

    override val arguments: Bundle
      get() {
        // A fresh Bundle is built on every read of arguments.
        val result = Bundle()
        result.putString("boxId", this.boxId)
        result.putLong("raidId", this.raidId)
        return result
      }
  }
}
