/*
 * Hooks Hilt injection into the NoDiskFragment lifecycle on top of AppBarFragment. Either onAttach
 * overload builds a component-backed context wrapper, then casts the lazily built fragment
 * component to NoDiskFragment_GeneratedInjector and injects the fragment once, guarded by
 * injected. getContext and onGetLayoutInflater hand out that wrapper, and ViewModels are created
 * through Hilt's factory.
 */
package downloadapp.presentation.onboarding.nodisk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_NoDiskFragment extends common.presentation.common.ui.AppBarFragment
    implements GeneratedComponentManager<Object> {

  // ContextWrapper suppress view inflation before injections
  public ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * Read together with the wrapper from the same base context; when true, getContext keeps
   * returning the wrapper even after the fragment detaches.
   */
  public boolean disableGetContextFix;

  /**
   * Volatile so the first, unlocked null check in generatedComponent sees a fully built manager
   * from another thread.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before injecting, so whichever onAttach overload runs first injects and the other one
   * skips.
   */
  public boolean injected = false;

  /** Lazily creates the component manager with double-checked locking. */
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
  public final @Nullable Context getContext() {
    // A null base context means the fragment is detached; unless the fix is disabled, report null
    // rather than the stale wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Only the first call, while componentContext is null, builds the wrapper and reads the fix
   * flag; later calls keep both unchanged.
   */
  public final void initializeComponentContext() {
    if (componentContext == null) {
      componentContext =
          (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix =
          FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  @CallSuper
  public final void onAttach(@Nullable Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((NoDiskFragment_GeneratedInjector) generatedComponent()).injectNoDiskFragment(((NoDiskFragment) this));
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Clones the inflater over a component-backed wrapper so views inflated in this fragment can
    // reach the fragment component.
    return inflater.cloneInContext(
        (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @CallSuper
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ContextWrapper fragmentContext = componentContext;
    // Re-attaching to a different activity fails here, since the existing wrapper and component
    // belong to the first one; a null wrapper means first attach and passes.
    Preconditions.checkState(
        fragmentContext == null
            || FragmentComponentManager.findActivity(fragmentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((NoDiskFragment_GeneratedInjector) generatedComponent()).injectNoDiskFragment(((NoDiskFragment) this));
    }
  }

}
