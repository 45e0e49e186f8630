/*
 * Hilt injection base for an AppBarDialogFragment subclass. On attach it wraps the host context
 * once, then injects through the fragment component a single time, using injected as the guard.
 * getContext and onGetLayoutInflater both return wrapped contexts, so anything resolved through
 * them reaches that component. generatedComponent creates its manager lazily with double-checked
 * locking on componentManagerLock, and getDefaultViewModelProviderFactory hands Hilt the
 * superclass factory to wrap.
 */
package downloadapp.presentation.photosync.folder.ui;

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

public abstract class Hilt_SettingsSyncFolderSelectionFragment extends AppBarDialogFragment implements
        GeneratedComponentManager {
  public ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * Volatile so a thread skipping the lock in generatedComponent never sees a half-built manager.
   */
  public volatile FragmentComponentManager componentManager;

  /** Forces {@link #initializeComponentContext} to be called before {@link #getContext} returns. */
  public boolean disableGetContextFix;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final Context getContext() {
    // Null is returned while detached unless the flag, read when the wrapper was made, was true;
    // in that case the earlier wrapper is returned even after detach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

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

  /** Creates the ContextWrapper. */
  public final void initializeComponentContext() {
    if (componentContext == null) {
      // Must read super.getContext: the overridden getContext calls initializeComponentContext, so
      // using it here would loop.
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is read only here, once, from the first attached context.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Runs after super.onAttach(context), which already called the Activity overload when an
    // activity hosts the fragment; that call injected, so this branch is skipped.
    if (!injected) {
      injected = true;
      SettingsSyncFolderSelectionFragment_GeneratedInjector injector = (SettingsSyncFolderSelectionFragment_GeneratedInjector) generatedComponent();
      SettingsSyncFolderSelectionFragment fragment = (SettingsSyncFolderSelectionFragment) this;
      injector.injectSettingsSyncFolderSelectionFragment();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // After a first attach componentContext points at that activity; a second attach to another
    // activity, as a retained instance would see, throws IllegalStateException.
    Preconditions.checkState(componentContext == null
                    || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                    + " should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      SettingsSyncFolderSelectionFragment_GeneratedInjector injector = (SettingsSyncFolderSelectionFragment_GeneratedInjector) generatedComponent();
      SettingsSyncFolderSelectionFragment fragment = (SettingsSyncFolderSelectionFragment) this;
      injector.injectSettingsSyncFolderSelectionFragment();
    }
  }
}
