/*
 * Gives the download file-list dialog fragment its dependency component and a context wrapper tied
 * to that component. The wrapper is created once, on the first attach or getContext call, and is
 * then returned by getContext and used to clone the layout inflater. The component manager is
 * created lazily under a lock, and the first attach casts the component to the injector interface
 * and runs its injection method. A later attach through an activity must reuse the same activity.
 */
package downloadapp.presentation.download.file.ui;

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

public abstract class Hilt_DownloadFileListFragment extends AppBarDialogFragment implements GeneratedComponentManager<Object> {
  /**
   * Holds the wrapper returned by getContext; it stays set across detach, since nothing here
   * resets it.
   */
  public ViewComponentManager.FragmentContextWrapper componentContext;

  public boolean disableGetContextFix;

  /**
   * Read without the lock on the fast path, which is why it is volatile.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before the injector runs, so a second onAttach call skips injection.
   */
  public boolean injected = false;

  public Hilt_DownloadFileListFragment() {
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked creation: only the first caller to find the field null under the lock builds
    // the manager.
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
    // Null is returned only when the host context is gone and the flag read at wrapper creation is
    // false.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The wrapper is built around the inflater's own context, so inflated views resolve their
    // context through this fragment's component.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      // Runs only while the field is null, so the first host context seen decides both the wrapper
      // and the flag below.
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails when the cached wrapper's activity differs from the one now passed in, as for a
    // retained fragment moved to a new activity.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      DownloadFileListFragment_GeneratedInjector injector = (DownloadFileListFragment_GeneratedInjector) generatedComponent();
      DownloadFileListFragment fragment = (DownloadFileListFragment) this;
      injector.injectDownloadFileListFragment();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // This overload has no activity check; it only ensures the wrapper exists and runs injection
    // if no earlier attach did.
    initializeComponentContext();
    if (!injected) {
      injected = true;
      DownloadFileListFragment_GeneratedInjector injector = (DownloadFileListFragment_GeneratedInjector) generatedComponent();
      DownloadFileListFragment fragment = (DownloadFileListFragment) this;
      injector.injectDownloadFileListFragment();
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in, so Hilt's factory works on top of it for this
    // fragment's ViewModels.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
