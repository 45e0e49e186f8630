/*
 * Adds Hilt injection to AddDownloadFromIntentFragment on top of AppBarFragment. When attached it
 * wraps the host context in a component-aware wrapper and then calls the injector a single time,
 * taking it from a FragmentComponentManager built on first use. That wrapper is returned by
 * getContext and used by onGetLayoutInflater, and view models come from Hilt's fragment factory.
 */
package downloadapp.presentation.download.external.common.ui;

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

public abstract class Hilt_AddDownloadFromIntentFragment extends AppBarFragment implements GeneratedComponentManager {
  public ViewComponentManager.FragmentContextWrapper componentContext;
  /**
   * Volatile and guarded by componentManagerLock, so the double-checked creation in
   * generatedComponent only ever exposes a complete manager.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  /**
   * Set from the host context when the wrapper is first made; when true, getContext still returns
   * the kept wrapper after the host context is gone.
   */
  public boolean disableGetContextFix;

  /**
   * Guards against a second injection when both onAttach overloads fire.
   */
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // The unlocked check skips locking once the manager exists; the second check inside the lock
    // stops two threads from each creating one.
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
    // Example: detached with the fix enabled gives a null super.getContext() and a false flag, so
    // null is returned rather than the earlier wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the default factory to Hilt's fragment factory as its fallback.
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
    // Runs first since the wrapper is created from super.getContext(), which exists only after the
    // base attach.
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      AddDownloadFromIntentFragment_GeneratedInjector injector = (AddDownloadFromIntentFragment_GeneratedInjector) generatedComponent();
      AddDownloadFromIntentFragment fragment = (AddDownloadFromIntentFragment) this;
      injector.injectAddDownloadFromIntentFragment();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated with this inflater get the wrapped context and so can reach the fragment's
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Deprecated
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrappedContext = componentContext;
    // Fails if a wrapper kept from an earlier attach refers to a different activity; null means
    // this is the first attach.
    Preconditions.checkState(wrappedContext == null
        || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      AddDownloadFromIntentFragment_GeneratedInjector injector = (AddDownloadFromIntentFragment_GeneratedInjector) generatedComponent();
      AddDownloadFromIntentFragment fragment = (AddDownloadFromIntentFragment) this;
      injector.injectAddDownloadFromIntentFragment();
    }
  }
}
