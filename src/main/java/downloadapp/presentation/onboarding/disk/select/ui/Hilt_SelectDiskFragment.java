/*
 * Sets up Hilt injection for the select-disk screen, an AppBarFragment. On attach it wraps the
 * host context, lazily builds one FragmentComponentManager and asks it for the component, then
 * calls injectSelectDiskFragment once. The same wrapped context is returned by getContext and set
 * on the layout inflater. ViewModel creation goes through Hilt's default factory.
 */
package downloadapp.presentation.onboarding.disk.select.ui;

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

public abstract class Hilt_SelectDiskFragment extends AppBarFragment implements GeneratedComponentManager {
  public ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * Volatile so that the null check outside the lock sees a manager that another thread has fully
   * built.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public boolean disableGetContextFix;

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the common path skips the lock, and the inner check stops two
    // threads from each building a manager.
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
    // If the fix is disabled and super returns null, the wrapper built earlier is returned instead
    // of null.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read once, when the wrapper is first built, and reused on every later getContext call.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Both onAttach overloads may run for one attach, so this flag keeps injection to a single
    // call.
    if (!injected) {
      injected = true;
      SelectDiskFragment_GeneratedInjector injector = (SelectDiskFragment_GeneratedInjector) generatedComponent();
      SelectDiskFragment fragment = (SelectDiskFragment) this;
      injector.injectSelectDiskFragment();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = componentContext;
    // A wrapper left from an earlier attach must belong to this activity; reattaching a retained
    // fragment to a new activity fails here.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      SelectDiskFragment_GeneratedInjector injector = (SelectDiskFragment_GeneratedInjector) generatedComponent();
      SelectDiskFragment fragment = (SelectDiskFragment) this;
      injector.injectSelectDiskFragment();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with the wrapping context lets the views it inflates reach this
    // fragment's component.
    return layoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory handles view models, with the inherited factory passed in as its fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
