/*
 * Sets up Hilt injection for the USB-mode screen, an AppBarFragment. A FragmentComponentManager is
 * built on first use and supplies the component that injectUsbModeFragment is called on, once per
 * instance. A wrapper around the host context is created on first attach or getContext call. That
 * wrapper is then shared by getContext and the cloned layout inflater.
 */
package downloadapp.presentation.onboarding.disk.usbmode.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import common.presentation.common.ui.AppBarFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_UsbModeFragment extends AppBarFragment implements GeneratedComponentManager {
  public ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * Written under componentManagerLock and volatile, so unlocked reads see either null or a
   * complete manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public boolean disableGetContextFix;

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      // The lock is taken only while no manager exists; the repeated null check inside keeps
      // creation to one instance.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // With the fix active, a detached fragment reports no context, matching the base fragment's
    // null.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  public final void initializeComponentContext() {
    // The wrapper and the flag are set together, only on the first call that finds no wrapper.
    if (componentContext == null) {
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Guards against a second injection when both attach callbacks fire for one host.
    if (!injected) {
      injected = true;
      UsbModeFragment_GeneratedInjector injector = (UsbModeFragment_GeneratedInjector) generatedComponent();
      UsbModeFragment fragment = (UsbModeFragment) this;
      injector.injectUsbModeFragment();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = componentContext;
    // The existing wrapper's activity must equal the new one, so the fragment cannot move to a
    // different activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      UsbModeFragment_GeneratedInjector injector = (UsbModeFragment_GeneratedInjector) generatedComponent();
      UsbModeFragment fragment = (UsbModeFragment) this;
      injector.injectUsbModeFragment();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater see the wrapped context, not the bare host context.
    return layoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models are created through Hilt, falling back to the inherited default factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
