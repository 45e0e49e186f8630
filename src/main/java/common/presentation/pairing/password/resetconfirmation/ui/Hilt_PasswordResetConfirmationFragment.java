/*
 * Supplies the Hilt setup for the password-reset confirmation fragment. It lazily builds one
 * fragment component and wraps the host context so that lookups resolve through that component. It
 * injects the subclass once, on the first attach. Both onAttach overloads build the context
 * wrapper before injecting. getContext, onGetLayoutInflater and the ViewModel factory all draw on
 * the same component manager.
 */
package common.presentation.pairing.password.resetconfirmation.ui;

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

public abstract class Hilt_PasswordResetConfirmationFragment extends AppBarFragment implements GeneratedComponentManager {
  /**
   * Created at most once, through double-checked locking in generatedComponent. It is volatile so
   * that a thread which skips the lock still sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * Set from the platform flag when the wrapper is first built. When true, getContext keeps
   * returning the wrapper even after the base context becomes null.
   */
  public boolean disableGetContextFix;

  /**
   * Whichever onAttach overload runs first performs the injection. Later attaches skip it,
   * including the other overload during the same attach.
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
    // Before the first attach, or after detaching while the fix is enabled, the base context is
    // null, so null is returned instead of the cached wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Lets Hilt's factory build this fragment's ViewModels, with the superclass factory as its
    // fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      // Runs only while no wrapper exists, so the first context seen is kept for the fragment's
      // lifetime.
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((PasswordResetConfirmationFragment_GeneratedInjector) generatedComponent()).injectPasswordResetConfirmationFragment((PasswordResetConfirmationFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this cloned inflater get a context that can reach the fragment's
    // component.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    final ViewComponentManager.FragmentContextWrapper wrapper = componentContext;
    // Throws IllegalStateException when a wrapper already exists for a different activity, such as
    // a fragment kept across an activity recreation and attached again.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((PasswordResetConfirmationFragment_GeneratedInjector) generatedComponent()).injectPasswordResetConfirmationFragment((PasswordResetConfirmationFragment) this);
    }
  }
}
