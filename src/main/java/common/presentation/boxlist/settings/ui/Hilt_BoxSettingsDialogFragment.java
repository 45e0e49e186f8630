/*
 * Adds Hilt injection to the box settings dialog fragment by wrapping its context and building a
 * FragmentComponentManager on first use. The first onAttach creates the wrapped context, then
 * casts the component to BoxSettingsDialogFragment_GeneratedInjector and injects the concrete
 * BoxSettingsDialogFragment. Afterwards getContext and onGetLayoutInflater hand out that wrapper,
 * so lookups and inflated views reach the fragment's component. The ViewModel factory is routed
 * through Hilt's fragment defaults.
 */
package common.presentation.boxlist.settings.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import common.presentation.common.ui.AppBarDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_BoxSettingsDialogFragment extends AppBarDialogFragment
    implements GeneratedComponentManager<Object> {
  public ViewComponentManager.FragmentContextWrapper componentContext;

  public final Object componentManagerLock = new Object();

  /**
   * Volatile so that the double-checked creation in generatedComponent lets other threads see the
   * manager only once it is fully built.
   */
  public volatile FragmentComponentManager componentManager;

  public boolean disableGetContextFix;

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // The outer check skips the lock once the manager exists. The inner check stops two threads
    // that both saw null from each building a manager.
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
    // With no base context (before attach or after detach), null is returned. The exception is
    // when the flag read in initializeComponentContext is set; then the wrapper kept from the last
    // attach is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories
        .getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initializeComponentContext() {
    // Only the first call sets the wrapper and the flag, so a later attach keeps using the first
    // wrapper.
    if (componentContext == null) {
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Both onAttach overloads can run for a single attach, so this flag keeps injection to one
    // call per instance.
    if (!injected) {
      injected = true;
      ((BoxSettingsDialogFragment_GeneratedInjector) generatedComponent())
          .injectBoxSettingsDialogFragment((BoxSettingsDialogFragment)this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater onto a context wrapper so that views it inflates resolve to this
    // fragment's component.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Deprecated
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws if the fragment is attached again to a different activity, because the wrapper and
    // the injected members stay tied to the first one.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((BoxSettingsDialogFragment_GeneratedInjector) generatedComponent())
          .injectBoxSettingsDialogFragment((BoxSettingsDialogFragment)this);
    }
  }
}
