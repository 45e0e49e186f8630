/*
 * Lets any LayoutContainer expose this screen's view binding through property delegation. The
 * binding is created on first read and kept in the container view's tag, so later reads return the
 * same instance.
 */
package downloadapp.presentation.onboarding.raid.configure.singledisk.ui

import android.view.View
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.presentation.databinding.OnboardingRaidSingleDiskFragmentBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal object RaidSingleDiskViewBindingDelegate :
    ReadOnlyProperty<LayoutContainer, OnboardingRaidSingleDiskFragmentBinding> {
  /**
   * The static bind(View) method is found by reflection and invoked with a null receiver. Because
   * the tag is read with as?, a tag holding some other type is ignored and replaced by a fresh
   * binding.
   */
  override fun getValue(
    thisRef: LayoutContainer,
    property: KProperty<*>
  ): OnboardingRaidSingleDiskFragmentBinding {
    // Throws IllegalArgumentException if the container has no view yet.
    val view = requireNotNull(thisRef.containerView) {
      "Trying to get ${OnboardingRaidSingleDiskFragmentBinding::class.java} " +
          "bindings for a null view"
    }
    // the binding is cached in the view tag after the first bind
    return view.getTag(R.id.view_binding) as? OnboardingRaidSingleDiskFragmentBinding
      ?: (OnboardingRaidSingleDiskFragmentBinding::class.java
        .getMethod("bind", View::class.java)
        .invoke(null, view) as OnboardingRaidSingleDiskFragmentBinding)
        .also { view.setTag(R.id.view_binding, it) }
  }
}
