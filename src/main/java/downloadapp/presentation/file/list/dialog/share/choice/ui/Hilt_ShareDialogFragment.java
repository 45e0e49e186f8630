/*
 * Adds dependency injection to a dialog fragment built on AppBarDialogFragment. On attach, it
 * wraps the host context once and lazily creates a per-fragment component manager under a lock. It
 * then calls the injector one time only. The shared wrapper backs getContext and the cloned layout
 * inflater, and the library's fragment factory supplies view models. Unlike the other dialog
 * bases, there is only a no-argument constructor.
 */
package downloadapp.presentation.file.list.dialog.share.choice.ui;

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

public abstract class Hilt_ShareDialogFragment extends AppBarDialogFragment
    implements GeneratedComponentManager {
  public ViewComponentManager.FragmentContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public Hilt_ShareDialogFragment() {
  }

  @Override
  public final Object generatedComponent() {
    // The volatile field allows a read without the lock after setup, and rechecking inside the
    // lock ensures a single manager instance.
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
    // This yields null when there is no base context and the fix flag is unset. Otherwise it
    // returns the wrapper created at the first attach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrappedContext = componentContext;
    // Attaching to a second, different activity fails here, because the component and wrapper stay
    // bound to the first.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ShareDialogFragment_GeneratedInjector injector = (ShareDialogFragment_GeneratedInjector) generatedComponent();
      ShareDialogFragment fragment = (ShareDialogFragment) this;
      injector.injectShareDialogFragment();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // The flag stops a second injection when both onAttach overloads run, or when the fragment
    // attaches again.
    if (!injected) {
      injected = true;
      ShareDialogFragment_GeneratedInjector injector = (ShareDialogFragment_GeneratedInjector) generatedComponent();
      ShareDialogFragment fragment = (ShareDialogFragment) this;
      injector.injectShareDialogFragment();
    }
  }

  public final void initializeComponentContext() {
    // The first call fixes the wrapper and the flag, and later calls reuse them.
    if (componentContext == null) {
      componentContext =
          (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix =
          FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get the wrapped context and can reach this fragment's component through it.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public boolean disableGetContextFix;

  public boolean injected = false;
}
