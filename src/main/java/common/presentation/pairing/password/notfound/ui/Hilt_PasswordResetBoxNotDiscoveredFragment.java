/*
 * Adds Hilt dependency injection to an AppBarDialogFragment that is shown when the box for a
 * password reset is not discovered. Attaching builds a fragment-bound wrapper around the host
 * context, creates a FragmentComponentManager on first use, and has the component inject the
 * fragment a single time, as tracked by the injected flag. The wrapped context is what getContext
 * returns and what inflated views see. ViewModels get their factory through Hilt, and the attach
 * code needs the runtime object to be a PasswordResetBoxNotDiscoveredFragment.
 */
package common.presentation.pairing.password.notfound.ui;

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

public abstract class Hilt_PasswordResetBoxNotDiscoveredFragment extends AppBarDialogFragment
    implements GeneratedComponentManager {
  // ContextWrapper is reused to dedupe getContext() calls
  public ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * Read and written under double-checked locking; volatile makes sure another thread sees the
   * manager only after it is fully constructed.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Dedicated monitor, so locking doesn't contend with other code that synchronizes on the
   * fragment itself.
   */
  public final Object componentManagerLock = new Object();

  /**
   * Within this class it is only assigned together with componentContext, so when it is true a
   * cached wrapper already exists for getContext to return.
   */
  public boolean disableGetContextFix;

  /**
   * Shared by both onAttach overloads so that whichever runs first performs the injection and the
   * other skips it.
   */
  public boolean injected = false;

  /**
   * Calls super.getContext() rather than this.getContext(), because the overridden getContext
   * calls back into this method.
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
    // The unlocked null check keeps later calls cheap; the inner check stops two threads that both
    // saw null from each creating a manager.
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
    // Returning null here keeps the framework's meaning of "not attached" unless the fix flag,
    // read from the host context, says otherwise.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the superclass default factory to Hilt's DefaultViewModelFactories and returns the
    // factory it builds.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      // Fails with ClassCastException if the component does not implement this screen's injector
      // interface.
      PasswordResetBoxNotDiscoveredFragment_GeneratedInjector injector = (PasswordResetBoxNotDiscoveredFragment_GeneratedInjector) generatedComponent();
      PasswordResetBoxNotDiscoveredFragment fragment = (PasswordResetBoxNotDiscoveredFragment) this;
      injector.injectPasswordResetBoxNotDiscoveredFragment();
    }
  }

  // Some fragments inflate dialogs, for example, that reference getContext(), so the base Context
  // of the new LayoutInflater must reference the component Context of this fragment.
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // A new wrapper is made around the inflater each time, so dialogs inflated from it resolve
    // getContext to the component context.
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
    // Only reached when there is no earlier wrapper or it belongs to the same activity; a
    // different activity makes checkState fail first.
    initializeComponentContext();
    if (!injected) {
      injected = true;
      PasswordResetBoxNotDiscoveredFragment_GeneratedInjector injector = (PasswordResetBoxNotDiscoveredFragment_GeneratedInjector) generatedComponent();
      PasswordResetBoxNotDiscoveredFragment fragment = (PasswordResetBoxNotDiscoveredFragment) this;
      injector.injectPasswordResetBoxNotDiscoveredFragment();
    }
  }
}
