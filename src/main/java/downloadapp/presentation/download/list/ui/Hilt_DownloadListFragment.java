/*
 * Connects the download-list fragment to its dependency component and replaces its context with a
 * component-aware wrapper. The first attach creates the wrapper, then builds the component manager
 * lazily and runs the injector once, guarded by a flag. getContext and onGetLayoutInflater both
 * expose that wrapper, so inflated views see it too. ViewModel creation goes through Hilt's
 * fragment factory, and reattaching to a different activity is rejected by a state check.
 */
package downloadapp.presentation.download.list.ui;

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

public abstract class Hilt_DownloadListFragment extends AppBarFragment implements GeneratedComponentManager<Object> {
  /**
   * Created once and never cleared here, so it keeps pointing at the first host's wrapper.
   */
  public ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * Taken from the host context when the wrapper is made; it decides whether getContext may return
   * the wrapper after detach.
   */
  public boolean disableGetContextFix;

  public volatile FragmentComponentManager componentManager;

  /**
   * Lock object used only for the one-time creation of the component manager.
   */
  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_DownloadListFragment() {
  }

  @Override
  public final Object generatedComponent() {
    // Avoids the lock once the manager is set; the repeat check inside the lock keeps creation to
    // a single instance.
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
    // A null host context normally yields null here, matching a plain fragment, unless the flag
    // disables that behavior.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call clones the inflater from the superclass with a fresh wrapper around its context.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes when no wrapper exists yet or when the wrapper's activity is the same one now
    // attaching.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    // Only the first attach injects; later attaches, or the second overload in the same attach,
    // find the flag already set.
    if (!injected) {
      injected = true;
      DownloadListFragment_GeneratedInjector injector = (DownloadListFragment_GeneratedInjector) generatedComponent();
      DownloadListFragment fragment = (DownloadListFragment) this;
      injector.injectDownloadListFragment();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // Builds the wrapper from the now attached host before injection can need it.
    initializeComponentContext();
    if (!injected) {
      injected = true;
      DownloadListFragment_GeneratedInjector injector = (DownloadListFragment_GeneratedInjector) generatedComponent();
      DownloadListFragment fragment = (DownloadListFragment) this;
      injector.injectDownloadListFragment();
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory with Hilt's fragment factory for ViewModels requested from this
    // fragment.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
