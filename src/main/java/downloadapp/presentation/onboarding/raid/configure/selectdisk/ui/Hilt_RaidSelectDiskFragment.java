/*
 * Connects a fragment to Hilt injection. Attaching wraps the host context, lazily builds the
 * fragment component and injects through the injector interface at most once. getContext and the
 * layout inflater hand out that wrapper, so lookups and inflated views reach the component, and
 * the view model factory is wrapped the same way. The wrapper, the get-context flag, the component
 * manager and the injected flag are state shared across calls, and onAttach must run before
 * getContext can return a wrapper.
 */
package downloadapp.presentation.onboarding.raid.configure.selectdisk.ui;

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

@SuppressWarnings("unchecked")
public abstract class Hilt_RaidSelectDiskFragment extends AppBarFragment implements GeneratedComponentManager<Object> {
  
 public ViewComponentManager.FragmentContextWrapper componentContext;
  
  public boolean disableGetContextFix;
  
  /**
   * Volatile so the unlocked check in generatedComponent never sees a half-built manager.
   */
  public volatile FragmentComponentManager componentManager;
  
  public final Object componentManagerLock = new Object();
  
  public boolean injected = false;

  @Override
public final Object generatedComponent() {
    // Double-checked locking: the inner check stops two threads from each creating a manager.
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
    // Once detached, report no context unless the fix has been disabled
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  public final void initializeComponentContext() {
    // Only the first call builds the wrapper and reads the flag, so both reflect the first attach.
    if (componentContext == null) {
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
public final void onAttach(Context context) {
    // Super runs first so that super.getContext() is non-null when the wrapper is built.
    super.onAttach(context);
    initializeComponentContext();
    // Both onAttach overloads can run for one attach, so this flag limits injection to once.
    if (!injected) {
      injected = true;
      RaidSelectDiskFragment_GeneratedInjector injector = (RaidSelectDiskFragment_GeneratedInjector) generatedComponent();
      RaidSelectDiskFragment fragment = (RaidSelectDiskFragment) this;
      injector.injectRaidSelectDiskFragment();
    }
  }

  @Override
public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get a context wrapper that is tied to its component.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @SuppressWarnings("deprecation")
  @Override
public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = componentContext;
    // A wrapper from an earlier attach must belong to this same activity, or the check fails.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initializeComponentContext();
    if (!injected) {
      injected = true;
      RaidSelectDiskFragment_GeneratedInjector injector = (RaidSelectDiskFragment_GeneratedInjector) generatedComponent();
      RaidSelectDiskFragment fragment = (RaidSelectDiskFragment) this;
      injector.injectRaidSelectDiskFragment();
    }
  }
}
