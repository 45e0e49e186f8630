/*
 * Builds the navigation actions that lead from the startup router screen to the password, main,
 * onboarding, update and box list screens. Callers reach them only through the companion factory
 * functions. Each factory wraps its arguments in a private data class that implements
 * NavDirections. The navigation controller reads actionId to pick the destination and arguments to
 * get a Bundle keyed by argument name. Because these are data classes, two directions with equal
 * arguments compare equal.
 */
package downloadapp.presentation.start.router.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import common.presentation.common.model.Box
import common.presentation.pairing.password.prompt.model.PasswordAction
import fr.evlevel.download.R
import java.io.Serializable

/**
 * The private constructor leaves the companion object as the only entry point.
 */
class StartupRouterFragmentDirections private constructor() {
  private data class ActionRouterToPassword(
    public val boxId: String,
    public val passwordAction: PasswordAction
  ) : NavDirections {
    public override val actionId: Int = R.id.action_router_to_password

    /**
     * A fresh Bundle is built on every read of this getter, so changes to a returned Bundle do not
     * carry over to later reads.
     */
    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("boxId", this.boxId)
        // The check is made on the declared class PasswordAction, not the runtime object, so every
        // instance takes the same branch. Parcelable wins when both interfaces are implemented.
        if (Parcelable::class.java.isAssignableFrom(PasswordAction::class.java)) {
          result.putParcelable("passwordAction", this.passwordAction as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PasswordAction::class.java)) {
          result.putSerializable("passwordAction", this.passwordAction as Serializable)
        } else {
          // Thrown lazily, when arguments is read, not when the direction is created.
          throw UnsupportedOperationException(PasswordAction::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionRouterToMain(
    public val boxId: String,
    public val startPath: String?,
    public val startPathEncoded: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.action_router_to_main

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("boxId", this.boxId)
        // startPath may be null, and the null is stored under the key as is.
        result.putString("startPath", this.startPath)
        result.putBoolean("startPathEncoded", this.startPathEncoded)
        return result
      }
  }

  /**
   * The three onboarding actions share this default resultKey, and their factories never pass
   * another, so all three carry the same key string.
   */
  private data class ActionRouterToOnboardingNoDisk(
    public val boxId: String,
    public val resultKey: String = "x-StartupRouterFragment-onboarding-result-key"
  ) : NavDirections {
    public override val actionId: Int = R.id.action_router_to_onboarding_no_disk

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("boxId", this.boxId)
        result.putString("resultKey", this.resultKey)
        return result
      }
  }

  private data class ActionRouterToOnboardingDiskSetup(
    public val boxId: String,
    public val resultKey: String = "x-StartupRouterFragment-onboarding-result-key"
  ) : NavDirections {
    public override val actionId: Int = R.id.action_router_to_onboarding_disk_setup

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("boxId", this.boxId)
        result.putString("resultKey", this.resultKey)
        return result
      }
  }

  private data class ActionRouterToOnboardingPartitions(
    public val boxId: String,
    public val resultKey: String = "x-StartupRouterFragment-onboarding-result-key"
  ) : NavDirections {
    public override val actionId: Int = R.id.action_router_to_onboarding_partitions

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("boxId", this.boxId)
        result.putString("resultKey", this.resultKey)
        return result
      }
  }

  /**
   * The update action defaults to a key string of its own, distinct from the onboarding one.
   */
  private data class ActionRouterToUpdate(
    public val box: Box,
    public val resultKey: String = "x-StartupRouterFragment-update-result-key"
  ) : NavDirections {
    public override val actionId: Int = R.id.action_router_to_update

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Same declared-type check as for PasswordAction; an unsupported Box type throws before
        // resultKey is added.
        if (Parcelable::class.java.isAssignableFrom(Box::class.java)) {
          result.putParcelable("box", this.box as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Box::class.java)) {
          result.putSerializable("box", this.box as Serializable)
        } else {
          throw UnsupportedOperationException(Box::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }

        result.putString("resultKey", this.resultKey)
        return result
      }
  }

  private data class ActionRouterToBoxList(
    public val isRoot: Boolean = true
  ) : NavDirections {
    public override val actionId: Int = R.id.action_router_to_boxList

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putBoolean("isRoot", this.isRoot)
        return result
      }
  }

  public companion object {
    /**
     * Accepts only the Login case, although the stored field takes any PasswordAction.
     */
    public fun actionRouterToPassword(boxId: String, passwordAction: PasswordAction.Login):
        NavDirections = ActionRouterToPassword(boxId, passwordAction)

    public fun actionRouterToMain(
      boxId: String,
      startPath: String?,
      startPathEncoded: Boolean
    ): NavDirections = ActionRouterToMain(boxId, startPath, startPathEncoded)

    public fun actionRouterToOnboardingNoDisk(boxId: String): NavDirections =
        ActionRouterToOnboardingNoDisk(boxId)

    public fun actionRouterToOnboardingDiskSetup(boxId: String): NavDirections =
        ActionRouterToOnboardingDiskSetup(boxId)

    public fun actionRouterToOnboardingPartitions(boxId: String): NavDirections =
        ActionRouterToOnboardingPartitions(boxId)

    /**
     * Only box is passed, so resultKey always keeps its default here.
     */
    public fun actionRouterToUpdate(box: Box): NavDirections = ActionRouterToUpdate(box)

    public fun actionRouterToBoxList(isRoot: Boolean = true): NavDirections =
        ActionRouterToBoxList(isRoot)
  }
}
