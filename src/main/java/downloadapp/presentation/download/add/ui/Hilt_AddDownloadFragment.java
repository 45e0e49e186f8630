/*
 * Adds Hilt injection to AddDownloadFragment on top of AppBarDialogFragment. Attaching builds a
 * component-aware context wrapper and then calls the injector once, taking it from a lazily built
 * FragmentComponentManager. getContext and onGetLayoutInflater hand out that wrapper, and view
 * models go through Hilt's fragment factory.
 */
package downloadapp.presentation.download.add.ui;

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

public abstract class Hilt_AddDownloadFragment extends AppBarDialogFragment implements GeneratedComponentManager {
  public ViewComponentManager.FragmentContextWrapper componentContext;
  /**
   * Volatile and paired with componentManagerLock for the double-checked creation in
   * generatedComponent, so no thread sees a half-built manager.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  /**
   * Read from the host context when the wrapper is first built; when true, getContext returns the
   * kept wrapper even with no host context.
   */
  public boolean disableGetContextFix;

  /**
   * Keeps injection to one run even if both onAttach overloads fire.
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
    // Example: detached with the fix enabled, super.getContext() is null and disableGetContextFix
    // is false, so this returns null rather than the kept wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the default factory to Hilt's fragment factory as its fallback.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    // Runs first because the wrapper is built from super.getContext(), which is set only by the
    // base attach.
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      AddDownloadFragment_GeneratedInjector injector = (AddDownloadFragment_GeneratedInjector) generatedComponent();
      AddDownloadFragment fragment = (AddDownloadFragment) this;
      injector.injectAddDownloadFragment();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here get the wrapped context and so can reach this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Deprecated
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrappedContext = componentContext;
    // Fails when a wrapper kept from an earlier attach belongs to a different activity; a null
    // wrapper means this is the first attach.
    Preconditions.checkState(wrappedContext == null
        || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      AddDownloadFragment_GeneratedInjector injector = (AddDownloadFragment_GeneratedInjector) generatedComponent();
      AddDownloadFragment fragment = (AddDownloadFragment) this;
      injector.injectAddDownloadFragment();
    }
  }
}
