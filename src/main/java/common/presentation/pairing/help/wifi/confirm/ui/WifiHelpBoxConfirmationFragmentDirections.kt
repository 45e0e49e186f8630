/*
 * Builds the navigation actions that leave the Wi-Fi help box confirmation screen. The companion's
 * factory methods wrap their arguments in private NavDirections classes. Each class exposes an
 * action id and packs its arguments into a new Bundle each time navigation reads them. Equality is
 * by value, so two actions with the same arguments compare equal and hash alike.
 */
package common.presentation.pairing.help.wifi.confirm.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import common.presentation.common.model.BoxType
import fr.evlevel.download.R
import java.io.Serializable

class WifiHelpBoxConfirmationFragmentDirections private constructor() {
    public companion object {
        /**
         * Every parameter has a default, so a call with no arguments targets the persisted box
         * type, with the LCD flag off and no Wi-Fi data.
         */
        public fun actionBoxConfirmToConnect(
            boxType: BoxType = BoxType.PERSISTED,
            isLcdWorking: Boolean = false,
            wifiData: String? = null,
        ): NavDirections = ActionBoxConfirmToConnect(boxType, isLcdWorking, wifiData)

        public fun actionHelpConfirmBoxChoiceToWifiHelpBoxScreenConfirmation(boxType: BoxType):
                NavDirections = ActionHelpConfirmBoxChoiceToWifiHelpBoxScreenConfirmation(boxType)
    }

    private class ActionBoxConfirmToConnect(
        public val boxType: BoxType = BoxType.PERSISTED,
        public val isLcdWorking: Boolean = false,
        public val wifiData: String? = null,
    ) : NavDirections {
        override val actionId: Int = R.id.actionBoxConfirmToConnect

        override val arguments: Bundle
            @SuppressWarnings("CheckResult")
            get() {
                val result = Bundle()
                // BoxType is stored as Parcelable if its class implements that interface, and as
                // Serializable otherwise. In this action, a type that implements neither is
                // silently left out of the bundle, unlike the other action, which throws.
                if (Parcelable::class.java.isAssignableFrom(BoxType::class.java)) {
                    result.putParcelable("boxType", this.boxType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(BoxType::class.java)) {
                    result.putSerializable("boxType", this.boxType as Serializable)
                }
                result.putBoolean("isLcdWorking", this.isLcdWorking)
                // A null wifiData is still written, so the key is present with a null value.
                result.putString("wifiData", this.wifiData)
                return result
            }

        override fun hashCode(): Int {
            var result = this.boxType.hashCode()
            // This is the usual 31-multiplier combination: the boolean adds 1 or 0, and a null
            // wifiData adds 0.
            result = 31 * result + if (this.isLcdWorking) 1 else 0
            result = 31 * result + (this.wifiData?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
                "ActionBoxConfirmToConnect(boxType=$boxType, isLcdWorking=$isLcdWorking, wifiData=$wifiData)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionBoxConfirmToConnect) return false
            if (this.boxType != other.boxType) return false
            if (this.isLcdWorking != other.isLcdWorking) return false
            if (this.wifiData != other.wifiData) return false
            return true
        }
    }

    private class ActionHelpConfirmBoxChoiceToWifiHelpBoxScreenConfirmation(
        public val boxType: BoxType,
    ) : NavDirections {
        override val actionId: Int =
                R.id.action_helpConfirmBoxChoice_to_wifiHelpBoxScreenConfirmation

        override val arguments: Bundle
            @SuppressWarnings("CheckResult")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(BoxType::class.java)) {
                    result.putParcelable("boxType", this.boxType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(BoxType::class.java)) {
                    result.putSerializable("boxType", this.boxType as Serializable)
                } else {
                    // This is reached only when BoxType implements neither interface, and it fails
                    // when the arguments are read, not when the action is created.
                    throw UnsupportedOperationException(BoxType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        override fun hashCode(): Int {
            // The hash comes from boxType alone, which matches equals, since equals compares only
            // that field.
            val result = this.boxType.hashCode()
            return result
        }

        override fun toString(): String =
                "ActionHelpConfirmBoxChoiceToWifiHelpBoxScreenConfirmation(boxType=$boxType)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionHelpConfirmBoxChoiceToWifiHelpBoxScreenConfirmation) return false
            if (this.boxType != other.boxType) return false
            return true
        }
    }
}
