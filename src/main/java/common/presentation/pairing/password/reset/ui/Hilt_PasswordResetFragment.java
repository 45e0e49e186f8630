/*
 * Adds Hilt dependency injection to an AppBarFragment for the password reset screen. Attaching
 * wraps the host context in a fragment-bound context, creates a FragmentComponentManager on first
 * demand, and has the component inject the fragment once, guarded by the injected flag. getContext
 * and onGetLayoutInflater return component-aware contexts, and ViewModel creation goes through a
 * Hilt-provided factory. The attach path casts this to PasswordResetFragment, so that must be the
 * runtime type.
 */
package common.presentation.pairing.password.reset.ui;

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

public abstract class Hilt_PasswordResetFragment extends AppBarFragment
    implements GeneratedComponentManager {
  // ContextWrapper is reused to dedupe getContext() calls
  public ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * Volatile so the lazy creation in generatedComponent is safe to publish across threads without
   * taking the lock on every call.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Assigned from the host context alongside componentContext, and it lets getContext return the
   * cached wrapper after detach when true.
   */
  public boolean disableGetContextFix;

  /**
   * Whichever onAttach overload runs first sets this, and the other then skips injection.
   */
  public boolean injected = false;

  /**
   * Uses super.getContext() to reach the raw host context; calling the overridden getContext here
   * would loop back into this method.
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
    // Rechecked under the lock so two threads that both saw null still create a single manager.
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
    // If the host context is null and the fix is not disabled, returns null without touching the
    // wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt builds the returned factory around the superclass default one.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      // The component has to implement PasswordResetFragment_GeneratedInjector or this cast throws
      // ClassCastException.
      PasswordResetFragment_GeneratedInjector injector = (PasswordResetFragment_GeneratedInjector) generatedComponent();
      PasswordResetFragment fragment = (PasswordResetFragment) this;
      injector.injectPasswordResetFragment();
    }
  }

  // Some fragments inflate dialogs, for example, that reference getContext(), so the base Context
  // of the new LayoutInflater must reference the component Context of this fragment.
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // A new wrapper is built around the inflater on every call, so inflated views and dialogs
    // resolve to the component context.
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
    // The check above has already ensured any existing wrapper comes from this same activity, so
    // keeping it is consistent.
    initializeComponentContext();
    if (!injected) {
      injected = true;
      PasswordResetFragment_GeneratedInjector injector = (PasswordResetFragment_GeneratedInjector) generatedComponent();
      PasswordResetFragment fragment = (PasswordResetFragment) this;
      injector.injectPasswordResetFragment();
    }
  }
}
