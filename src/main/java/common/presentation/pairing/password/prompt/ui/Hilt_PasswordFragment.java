/*
 * Adds Hilt dependency injection to an AppBarFragment for the password prompt screen. On attach it
 * builds a context wrapper tied to the fragment, lazily creates a FragmentComponentManager, and
 * passes the fragment, cast to PasswordFragment, to the component's inject method once. Later
 * requests for the context or a layout inflater receive component-aware wrappers, and the default
 * ViewModel factory is supplied by Hilt.
 */
package common.presentation.pairing.password.prompt.ui;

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

public abstract class Hilt_PasswordFragment extends AppBarFragment
    implements GeneratedComponentManager {
  // ContextWrapper is reused to dedupe getContext() calls
  public ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * Volatile so that a non-null value seen outside the lock in generatedComponent always refers to
   * a completed manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * True only after initializeComponentContext has run, and it decides whether getContext may
   * still return the wrapper once the host context is gone.
   */
  public boolean disableGetContextFix;

  /**
   * Ensures injection happens once even if both onAttach overloads run for one attach.
   */
  public boolean injected = false;

  /**
   * Idempotent: once the wrapper exists, repeated calls from getContext or either onAttach do
   * nothing.
   */
  public final void initializeComponentContext() {
    if (componentContext == null) {
      componentContext =
          (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the first check skips the lock once the manager exists, and the
    // second check prevents a duplicate manager under contention.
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
    // Example: before onAttach, with the fix enabled, this returns null instead of building a
    // wrapper over a null context.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The Hilt helper receives the superclass default factory and returns the factory used for
    // this fragment's ViewModels.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // The cast of this to PasswordFragment throws ClassCastException if the runtime type is
    // anything else.
    if (!injected) {
      injected = true;
      ((PasswordFragment_GeneratedInjector) generatedComponent()).injectPasswordFragment((PasswordFragment) this);
    }
  }

  // Some fragments inflate dialogs, for example, that reference getContext(), so the base Context
  // of the new LayoutInflater must reference the component Context of this fragment.
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Each call wraps the inflater in its own new wrapper, separate from the cached
    // componentContext.
    return result.cloneInContext(
        (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(result, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);

    // This guarantees that the Activity used to call onAttach has the same Context provided to the
    // FragmentComponentManager.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext)
                == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Reached only if no wrapper exists yet or the existing one traces back to this same activity.
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((PasswordFragment_GeneratedInjector) generatedComponent()).injectPasswordFragment((PasswordFragment) this);
    }
  }
}
