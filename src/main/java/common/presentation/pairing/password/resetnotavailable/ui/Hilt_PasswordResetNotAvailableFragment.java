/*
 * Gives the password-reset-not-available fragment its Hilt wiring. A fragment component is created
 * on first demand and reused, and the host context is wrapped once on attach. An injection call is
 * made only the first time the fragment attaches. The context returned to callers and the layout
 * inflater both carry that wrapper. The default ViewModel factory is routed through Hilt. The
 * attach path must set up the wrapper before asking the component for the injector.
 */
package common.presentation.pairing.password.resetnotavailable.ui;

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

public abstract class Hilt_PasswordResetNotAvailableFragment extends AppBarFragment implements GeneratedComponentManager {
  /**
   * Lazily assigned under componentManagerLock. The volatile write makes the finished manager
   * visible to threads that read it without locking.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * Captured alongside the wrapper. It decides whether getContext may still return the wrapper
   * once the underlying context is gone.
   */
  public boolean disableGetContextFix;

  /**
   * One-shot flag shared by both attach overloads, so injection runs once per instance.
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
    if (super.getContext() == null && !disableGetContextFix) {
      // Returns null while unattached unless the fix is disabled, matching the plain fragment
      // behaviour.
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory wraps the superclass default, so ViewModels requested through this
    // fragment can receive injected dependencies.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      // Builds the wrapper from the current base context on the first call only. Later calls leave
      // both fields untouched.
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
      // The component must implement this screen's injector interface; otherwise the cast throws
      // ClassCastException.
      final PasswordResetNotAvailableFragment_GeneratedInjector injector = (PasswordResetNotAvailableFragment_GeneratedInjector) generatedComponent();
      final PasswordResetNotAvailableFragment fragment = (PasswordResetNotAvailableFragment) this;
      injector.injectPasswordResetNotAvailableFragment();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned over a fresh wrapper, so inflated views resolve dependencies through
    // this fragment.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    final ViewComponentManager.FragmentContextWrapper wrapper = componentContext;
    // Reattaching to a different activity while an old wrapper exists trips this check and throws
    // IllegalStateException.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      // Same one-time injection as in onAttach(Context): whichever overload runs first wins, and
      // the flag makes the other a no-op.
      final PasswordResetNotAvailableFragment_GeneratedInjector injector = (PasswordResetNotAvailableFragment_GeneratedInjector) generatedComponent();
      final PasswordResetNotAvailableFragment fragment = (PasswordResetNotAvailableFragment) this;
      injector.injectPasswordResetNotAvailableFragment();
    }
  }
}
