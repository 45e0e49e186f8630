/*
 * Attaches a dependency component and a wrapped context to the box-selection dialog fragment. On
 * attach, the wrapper context is built once from the host context, then the component is created
 * on first use and its injector method runs a single time. getContext and the layout inflater both
 * hand out that wrapper instead of the plain host context. The default ViewModel factory is passed
 * through Hilt's fragment factory, and attaching again to a different activity fails a state
 * check.
 */
package downloadapp.presentation.download.external.selectbox.ui;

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

public abstract class Hilt_AddDownloadBoxSelectionFragment extends AppBarDialogFragment implements GeneratedComponentManager<Object> {
  /**
   * Built from the first host context seen and kept afterwards, so every later call reuses the
   * same wrapper.
   */
  public ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * When true, getContext keeps returning the cached wrapper even after the host context has
   * become null.
   */
  public boolean disableGetContextFix;

  /**
   * Volatile so the double-checked creation in generatedComponent publishes a fully built manager
   * to other threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Shared by both onAttach overloads so injection runs once for the life of this instance, even
   * when both run for one attach.
   */
  public boolean injected = false;

  public Hilt_AddDownloadBoxSelectionFragment() {
  }

  @Override
  public final Object generatedComponent() {
    // The outer check skips locking once the manager exists; the inner one, under the lock, stops
    // two threads from each building a manager.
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
    // With the flag false, a detached fragment reports null like a plain fragment; with it true,
    // the cached wrapper is returned instead.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning with a wrapper makes views inflated by this fragment see the fragment's component
    // context rather than the bare host.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is read from the host context only when the wrapper is first created and is not
      // read again.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A wrapper left from an earlier attach must belong to the same activity; a different one
    // means this instance outlived its first host.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    // The wrapper is set up before injection so getContext already returns it while injection
    // runs.
    initializeComponentContext();
    if (!injected) {
      injected = true;
      AddDownloadBoxSelectionFragment_GeneratedInjector injector = (AddDownloadBoxSelectionFragment_GeneratedInjector) generatedComponent();
      AddDownloadBoxSelectionFragment fragment = (AddDownloadBoxSelectionFragment) this;
      injector.injectAddDownloadBoxSelectionFragment();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      AddDownloadBoxSelectionFragment_GeneratedInjector injector = (AddDownloadBoxSelectionFragment_GeneratedInjector) generatedComponent();
      AddDownloadBoxSelectionFragment fragment = (AddDownloadBoxSelectionFragment) this;
      injector.injectAddDownloadBoxSelectionFragment();
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory takes the superclass factory as input, so ViewModels requested from
    // this fragment go through Hilt first.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
