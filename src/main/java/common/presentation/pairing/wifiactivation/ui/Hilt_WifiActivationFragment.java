/*
 * Connects the Wi-Fi activation fragment to Hilt. A fragment component is lazily created and
 * shared by the context, layout-inflater and ViewModel-factory overrides. On the first attach the
 * host context is wrapped once, then the injector is called. A flag keeps injection from
 * repeating. The wrapper must exist before injection, so both attach paths initialise it first.
 */
package common.presentation.pairing.wifiactivation.ui;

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

public abstract class Hilt_WifiActivationFragment extends AppBarFragment implements GeneratedComponentManager {
  /**
   * Lazily created under a lock. Volatile so the double-checked read outside the lock sees a
   * complete object.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * Read from the platform flag when the wrapper is made. Controls whether getContext returns the
   * wrapper after the base context is cleared.
   */
  public boolean disableGetContextFix;

  /**
   * Guards the injector call so that repeated or paired onAttach calls inject only once.
   */
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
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
    if (super.getContext() == null && !disableGetContextFix) {
      // Unattached with the fix active yields null rather than the stale wrapper.
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // ViewModels obtained through this fragment use Hilt's factory layered over the superclass
    // default.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Computed only on the call that creates the wrapper, from the same base context.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      // The component is cast to the Wi-Fi activation injector. If it does not implement that
      // interface, the cast throws ClassCastException.
      final WifiActivationFragment_GeneratedInjector injector = (WifiActivationFragment_GeneratedInjector) generatedComponent();
      final WifiActivationFragment fragment = (WifiActivationFragment) this;
      injector.injectWifiActivationFragment();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A fresh wrapper per call gives inflated views access to this fragment's component.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    final ViewComponentManager.FragmentContextWrapper wrapper = componentContext;
    // An existing wrapper bound to another activity means the fragment is being reattached
    // elsewhere, so this throws IllegalStateException.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      final WifiActivationFragment_GeneratedInjector injector = (WifiActivationFragment_GeneratedInjector) generatedComponent();
      final WifiActivationFragment fragment = (WifiActivationFragment) this;
      injector.injectWifiActivationFragment();
    }
  }
}
