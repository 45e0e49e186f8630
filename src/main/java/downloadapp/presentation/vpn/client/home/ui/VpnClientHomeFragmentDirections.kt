/*
 * Builds the navigation actions that leave the VPN client home screen. They lead to the OpenVPN,
 * PPTP and WireGuard editors, a type picker and the help pages. Each action pairs a resource
 * action id with a Bundle that is rebuilt on every read of arguments. The Bundle uses the keys
 * "boxId", "resultKey" and, for the editors, "vpnConfId". Every destination except the help pages
 * receives the same fixed resultKey string. Callers build actions through the companion factories,
 * which return plain NavDirections.
 */
package downloadapp.presentation.vpn.client.home.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import fr.evlevel.download.R

class VpnClientHomeFragmentDirections private constructor() {
  class ActionHomeToOpenVpnEdit(
    public val boxId: String,
    public val vpnConfId: String?
  ) : NavDirections {
    /**
     * The id comes from the generated R class; the current destination's navigation graph must
     * declare this action, or navigating with it fails.
     */
    override val actionId: Int = R.id.actionHomeToOpenVpnEdit

    /**
     * This is a constant, not a constructor parameter, so every instance sends the same value and
     * equality never differs on it.
     */
    public val resultKey: String = "x-result-vpn-client-home-change-result"

    override val arguments: Bundle
      get() {
        // A new Bundle is built on each get, so changing one returned Bundle does not affect later
        // reads.
        val result = Bundle()
        result.putString("boxId", this.boxId)
        result.putString("resultKey", this.resultKey)
        // When vpnConfId is null, the key is still written and holds null; it is not left out of
        // the Bundle.
        result.putString("vpnConfId", this.vpnConfId)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionHomeToOpenVpnEdit) return false
      if (this.boxId != other.boxId) return false
      if (this.resultKey != other.resultKey) return false
      if (this.vpnConfId != other.vpnConfId) return false
      return true
    }

    /**
     * Worked case: with vpnConfId null, the result is 31 * (31 * boxId.hashCode() +
     * resultKey.hashCode()) + 0. Instances that are equal under equals therefore also hash alike.
     */
    override fun hashCode(): Int {
      var result = boxId.hashCode()
      result = 31 * result + (resultKey.hashCode())
      result = 31 * result + (vpnConfId?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "ActionHomeToOpenVpnEdit(boxId=${this.boxId}, resultKey=${this.resultKey}, vpnConfId=${this.vpnConfId})"
    }
  }

  class ActionHomeToPptpEdit(
    public val boxId: String,
    public val vpnConfId: String?
  ) : NavDirections {
    override val actionId: Int = R.id.actionHomeToPptpEdit

    public val resultKey: String = "x-result-vpn-client-home-change-result"

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("boxId", this.boxId)
        result.putString("resultKey", this.resultKey)
        result.putString("vpnConfId", this.vpnConfId)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionHomeToPptpEdit) return false
      if (this.boxId != other.boxId) return false
      if (this.resultKey != other.resultKey) return false
      if (this.vpnConfId != other.vpnConfId) return false
      return true
    }

    override fun hashCode(): Int {
      var result = boxId.hashCode()
      result = 31 * result + (resultKey.hashCode())
      result = 31 * result + (vpnConfId?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "ActionHomeToPptpEdit(boxId=${this.boxId}, resultKey=${this.resultKey}, vpnConfId=${this.vpnConfId})"
    }
  }

  /**
   * Unlike the OpenVPN and PPTP actions, this one takes a non-null vpnConfId, so the WireGuard
   * editor is always opened with an id.
   */
  class ActionHomeToWireguardEdit(
    public val boxId: String,
    public val vpnConfId: String
  ) : NavDirections {
    override val actionId: Int = R.id.actionHomeToWireguardEdit

    public val resultKey: String = "x-result-vpn-client-home-change-result"

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("boxId", this.boxId)
        result.putString("resultKey", this.resultKey)
        result.putString("vpnConfId", this.vpnConfId)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionHomeToWireguardEdit) return false
      if (this.boxId != other.boxId) return false
      if (this.resultKey != other.resultKey) return false
      if (this.vpnConfId != other.vpnConfId) return false
      return true
    }

    override fun hashCode(): Int {
      var result = boxId.hashCode()
      result = 31 * result + (resultKey.hashCode())
      // No null branch is needed here because vpnConfId cannot be null.
      result = 31 * result + (vpnConfId.hashCode())
      return result
    }

    override fun toString(): String {
      return "ActionHomeToWireguardEdit(boxId=${this.boxId}, resultKey=${this.resultKey}, vpnConfId=${this.vpnConfId})"
    }
  }

  /**
   * This action carries no configuration id; only boxId and the shared resultKey reach the picker.
   */
  class ActionHomeToTypePicker(
    public val boxId: String
  ) : NavDirections {
    override val actionId: Int = R.id.actionHomeToTypePicker

    public val resultKey: String = "x-result-vpn-client-home-change-result"

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("boxId", this.boxId)
        result.putString("resultKey", this.resultKey)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionHomeToTypePicker) return false
      if (this.boxId != other.boxId) return false
      if (this.resultKey != other.resultKey) return false
      return true
    }

    override fun hashCode(): Int {
      var result = boxId.hashCode()
      result = 31 * result + (resultKey.hashCode())
      return result
    }

    override fun toString(): String {
      return "ActionHomeToTypePicker(boxId=${this.boxId}, resultKey=${this.resultKey})"
    }
  }

  /**
   * Opens the VPN client help pages; no argument is sent.
   */
  private object ActionHomeToAdviceFragment : NavDirections {
    override val actionId: Int = R.id.actionHomeToAdviceFragment

    /**
     * A fresh empty Bundle is returned on each read.
     */
    override val arguments: Bundle
      get() = Bundle()
  }

  /**
   * These factories are the public way to build actions; each returns NavDirections, which hides
   * the concrete class.
   */
  companion object {
    fun actionHomeToOpenVpnEdit(boxId: String, vpnConfId: String?): NavDirections =
      ActionHomeToOpenVpnEdit(boxId, vpnConfId)

    fun actionHomeToPptpEdit(boxId: String, vpnConfId: String?): NavDirections =
      ActionHomeToPptpEdit(boxId, vpnConfId)

    fun actionHomeToWireguardEdit(boxId: String, vpnConfId: String): NavDirections =
      ActionHomeToWireguardEdit(boxId, vpnConfId)

    fun actionHomeToTypePicker(boxId: String): NavDirections = ActionHomeToTypePicker(boxId)

    /**
     * This returns the single shared object instead of a new instance, so every call yields the
     * same NavDirections.
     */
    fun actionHomeToAdviceFragment(): NavDirections = ActionHomeToAdviceFragment
  }
}
