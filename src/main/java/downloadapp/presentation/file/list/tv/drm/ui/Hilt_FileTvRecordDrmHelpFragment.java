/*
 * Gives an app-bar dialog fragment its own Hilt component and injects it on attach.
 * generatedComponent() lazily creates a single FragmentComponentManager, whose component is cast
 * to the fragment's injector. Both onAttach overloads first build the fragment-scoped context
 * wrapper, then inject once under the injected flag. getContext(), onGetLayoutInflater() and the
 * default ViewModel factory all route through Hilt, so views and ViewModels see the fragment's
 * bindings.
 */
package downloadapp.presentation.file.list.tv.drm.ui;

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

public abstract class Hilt_FileTvRecordDrmHelpFragment extends AppBarDialogFragment implements GeneratedComponentManager {
  public ViewComponentManager.FragmentContextWrapper componentContext;

  public boolean disableGetContextFix;

  /**
   * Volatile so the unlocked null check in generatedComponent() sees a fully built manager
   * published by another thread.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final Context getContext() {
    // Before the first initialization the flag is false, so a missing host context yields null
    // instead of a wrapper around null.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the common path skips the lock once the manager exists, and the
    // second check under the lock stops two threads from each creating a manager.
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
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the factory from the superclass, so ViewModels that Hilt does not handle still come
    // from that factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Shared with the other onAttach overload, so injection runs at most once for the fragment's
    // lifetime.
    if (!injected) {
      injected = true;
      FileTvRecordDrmHelpFragment_GeneratedInjector injector = ((FileTvRecordDrmHelpFragment_GeneratedInjector) generatedComponent());
      FileTvRecordDrmHelpFragment fragment = (FileTvRecordDrmHelpFragment) this;
      injector.injectFileTvRecordDrmHelpFragment();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes on the first attach or when the wrapper already belongs to this activity. Any other
    // activity throws, since the wrapper and injected state would be stale.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      FileTvRecordDrmHelpFragment_GeneratedInjector injector = ((FileTvRecordDrmHelpFragment_GeneratedInjector) generatedComponent());
      FileTvRecordDrmHelpFragment fragment = (FileTvRecordDrmHelpFragment) this;
      injector.injectFileTvRecordDrmHelpFragment();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater cloned = super.onGetLayoutInflater(savedInstanceState);
    // The wrapper is built around the inflater's own context, so inflated views get a context tied
    // to this fragment.
    return cloned.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(cloned, this));
  }
}
