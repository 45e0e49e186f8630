/*
 * Adds Hilt dependency injection to an AppBarFragment for the password help screen. On attach it
 * wraps the host context in a fragment-bound context, lazily creates a FragmentComponentManager,
 * and asks the resulting component to inject the fragment, at most once. getContext and
 * onGetLayoutInflater then hand out these component-aware contexts instead of the raw host
 * context, and the ViewModel factory is routed through Hilt. The runtime object must be a
 * PasswordHelpFragment, because the attach code casts this to that type.
 */
package common.presentation.pairing.password.help.ui;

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

public abstract class Hilt_PasswordHelpFragment extends AppBarFragment
    implements GeneratedComponentManager {
  // ContextWrapper is reused to dedupe getContext() calls
  public ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * Volatile so the double-checked locking in generatedComponent publishes a fully built manager
   * to other threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set from the host context when the wrapper is first built; when true, getContext keeps
   * returning the cached wrapper even after the host context becomes null.
   */
  public boolean disableGetContextFix;

  /**
   * Keeps injection to one run when both onAttach overloads are called for the same attach.
   */
  public boolean injected = false;

  /**
   * Only the first call builds the wrapper and reads the flag; later calls, such as the second
   * onAttach overload, keep both as they are.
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
    // Checked once without the lock and again inside it, so concurrent callers end up sharing one
    // manager.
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
    // With the fix enabled, a detached fragment reports null like a plain Fragment, and the
    // wrapper is not built until a host context exists.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass default factory to Hilt, which returns the factory this fragment's
    // ViewModels are created with.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      // The component must implement this fragment's injector interface, or the cast throws
      // ClassCastException.
      PasswordHelpFragment_GeneratedInjector injector = (PasswordHelpFragment_GeneratedInjector) generatedComponent();
      PasswordHelpFragment fragment = (PasswordHelpFragment) this;
      injector.injectPasswordHelpFragment();
    }
  }

  // Some fragments inflate dialogs, for example, that reference getContext(), so the base Context
  // of the new LayoutInflater must reference the component Context of this fragment.
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Builds a fresh wrapper around the inflater on every call instead of reusing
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
    // Runs after the check, so a fragment reattached to a different activity fails instead of
    // quietly keeping the old wrapper; the Context overload has no such check.
    initializeComponentContext();
    if (!injected) {
      injected = true;
      PasswordHelpFragment_GeneratedInjector injector = (PasswordHelpFragment_GeneratedInjector) generatedComponent();
      PasswordHelpFragment fragment = (PasswordHelpFragment) this;
      injector.injectPasswordHelpFragment();
    }
  }
}
