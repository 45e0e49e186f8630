/*
 * Lists the navigation actions leaving the main bottom bar screen. Each is a NavDirections that
 * pairs a fixed action id from the navigation resources with a Bundle of its constructor values,
 * which a NavController can navigate with. Every class defines equals, hashCode and toString over
 * exactly its constructor fields, so two directions built with the same values compare equal and
 * hash alike.
 */
package downloadapp.presentation.main.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import common.presentation.common.model.LongWrapper
import fr.evlevel.download.R
import java.io.Serializable

object BottomBarFragmentDirections {

    /**
     * Carries boxId plus the skipAdvice flag as arguments.
     */
    class ActionMainToOnboardingCreateRaid(
        val boxId: String,
        val skipAdvice: Boolean
    ) : NavDirections {
        /**
         * The action id is fixed per class, so only the arguments vary between instances.
         */
        override val actionId =
            R.id.action_main_to_onboarding_create_raid
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("boxId", this.boxId)
                result.putBoolean("skipAdvice", this.skipAdvice)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Requires the exact same runtime class, not merely a subtype, before any fields are
            // compared.
            if (other == null || this::class != other::class) return false

            other as ActionMainToOnboardingCreateRaid

            if (boxId != other.boxId) return false
            if (skipAdvice != other.skipAdvice) return false

            return true
        }
        override fun hashCode(): Int {
            var result = boxId.hashCode()
            // This is the usual 31-multiplier combination: for example, a boxId hash of 7 with
            // skipAdvice true gives 31*7+1 = 218.
            result = 31 * result + (if (skipAdvice) 1 else 0)
            return result
        }

        override fun toString() =
            "ActionMainToOnboardingCreateRaid(boxId=$boxId, skipAdvice=$skipAdvice)"
    }

    /**
     * Takes boxId as its only argument, as do the next two classes, which differ only in action
     * id.
     */
    class ActionMainToOnboardingPartitions(
        val boxId: String
    ) : NavDirections {
        override val actionId =
            R.id.action_main_to_onboarding_partitions
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("boxId", this.boxId)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false

            other as ActionMainToOnboardingPartitions

            if (boxId != other.boxId) return false

            return true
        }
        override fun hashCode(): Int {
            // Equal directions always share a hash here, because equals compares only boxId.
            return boxId.hashCode()
        }

        override fun toString() = "ActionMainToOnboardingPartitions(boxId=$boxId)"
    }

    class ActionMainToPhotoSyncOnboarding(
        val boxId: String
    ) : NavDirections {
        override val actionId =
            R.id.action_main_to_photo_sync_onboarding
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("boxId", this.boxId)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false

            other as ActionMainToPhotoSyncOnboarding

            if (boxId != other.boxId) return false

            return true
        }
        override fun hashCode(): Int {
            return boxId.hashCode()
        }

        override fun toString() = "ActionMainToPhotoSyncOnboarding(boxId=$boxId)"
    }

    class ActionMainToPhotoSyncSettings(
        val boxId: String
    ) : NavDirections {
        override val actionId =
            R.id.action_main_to_photoSyncSettings
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("boxId", this.boxId)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false

            other as ActionMainToPhotoSyncSettings

            if (boxId != other.boxId) return false

            return true
        }
        override fun hashCode(): Int {
            return boxId.hashCode()
        }

        override fun toString() = "ActionMainToPhotoSyncSettings(boxId=$boxId)"
    }

    /**
     * partitionId may be null and is passed as a LongWrapper object rather than a primitive.
     */
    class ActionMainToOnboardingDiskSetup(
        val boxId: String,
        val partitionId: LongWrapper?
    ) : NavDirections {
        override val actionId =
            R.id.action_main_to_onboarding_disk_setup
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("boxId", this.boxId)
                // The Bundle call is chosen from LongWrapper's type at runtime: putParcelable if
                // it implements Parcelable, otherwise putSerializable if it is Serializable. If it
                // is neither, partitionId is left out of the Bundle entirely. A null partitionId
                // is still written under its key.
                if (Parcelable::class.java.isAssignableFrom(LongWrapper::class.java)) {
                    result.putParcelable("partitionId", this.partitionId as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(LongWrapper::class.java)) {
                    result.putSerializable("partitionId", this.partitionId as Serializable?)
                }
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false

            other as ActionMainToOnboardingDiskSetup

            if (boxId != other.boxId) return false
            if (partitionId != other.partitionId) return false

            return true
        }
        override fun hashCode(): Int {
            var result = boxId.hashCode()
            // A null partitionId counts as 0: for example, a boxId hash of 5 with a null
            // partitionId gives 31*5+0 = 155.
            result = 31 * result + (partitionId?.hashCode() ?: 0)
            return result
        }

        override fun toString() =
            "ActionMainToOnboardingDiskSetup(boxId=$boxId, partitionId=$partitionId)"
    }

    /**
     * Carries boxId, an optional autoSelectBoxId and the isRoot flag.
     */
    class ActionMainToBoxList(
        val boxId: String,
        val autoSelectBoxId: String?,
        val isRoot: Boolean
    ) : NavDirections {
        override val actionId = R.id.action_main_to_boxList
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("boxId", this.boxId)
                // A null autoSelectBoxId is stored as a null string under its key rather than
                // being omitted.
                result.putString("autoSelectBoxId", this.autoSelectBoxId)
                result.putBoolean("isRoot", this.isRoot)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false

            other as ActionMainToBoxList

            if (boxId != other.boxId) return false
            if (autoSelectBoxId != other.autoSelectBoxId) return false
            if (isRoot != other.isRoot) return false

            return true
        }
        override fun hashCode(): Int {
            var result = boxId.hashCode()
            result = 31 * result + (autoSelectBoxId?.hashCode() ?: 0)
            // For example, a boxId hash of 2, a null autoSelectBoxId and isRoot true give 31*2+0 =
            // 62, then 31*62+1 = 1923.
            result = 31 * result + (if (isRoot) 1 else 0)
            return result
        }

        override fun toString() =
            "ActionMainToBoxList(boxId=$boxId, autoSelectBoxId=$autoSelectBoxId, isRoot=$isRoot)"
    }
}
