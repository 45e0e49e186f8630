/*
 * Supplies the disk confirmation layout's binding as a read-only delegated property for any
 * LayoutContainer. The binding is created once per view and cached on the view's tag, so later
 * reads return the same instance.
 */
package downloadapp.presentation.onboarding.disk.confirm.ui

import android.view.View

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.presentation.databinding.OnboardingDiskConfirmFragmentBinding

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal object DiskConfirmViewBindingDelegate :
  ReadOnlyProperty<LayoutContainer, OnboardingDiskConfirmFragmentBinding> {

  @Suppress("detekt.UNCHECKED_CAST")
  override fun getValue(
    thisRef: LayoutContainer,
    property: KProperty<*>,
  ): OnboardingDiskConfirmFragmentBinding {
    val binder: OnboardingDiskConfirmFragmentBinding
    // Reading the property before the container has a view fails here with
    // IllegalArgumentException.
    val view = requireNotNull(thisRef.containerView) {
      "Trying to get ${OnboardingDiskConfirmFragmentBinding::class.java} bindings" +
        " for a null view"
    }
    // Reuse the binding cached on the view tag, if any
    val tag = view.getTag(R.id.view_binding) as? OnboardingDiskConfirmFragmentBinding

    if (tag == null) {
      // Calls the binding class's static bind(View) through reflection. Storing the result under
      // R.id.view_binding means this lookup runs only on the first read for a given view.
      val method = OnboardingDiskConfirmFragmentBinding::class.java.getMethod("bind", View::class.java)
      binder = method.invoke(null, view) as OnboardingDiskConfirmFragmentBinding
      view.setTag(R.id.view_binding, binder)
    } else {
      binder = tag
    }

    return binder
  }
}
