/*
 * Gives the brand app download dialog fragment Hilt support through a context wrapper and a
 * FragmentComponentManager that is created lazily. On the first attach it sets up the wrapper and
 * records the getContext fix flag. It then casts the component to
 * BrandAppDownloadFragment_GeneratedInjector and calls its inject method. From then on,
 * getContext, the layout inflater and the default ViewModel factory all go through the component.
 */
package common.presentation.installapp.ui;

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

public abstract class Hilt_BrandAppDownloadFragment extends AppBarDialogFragment
    implements GeneratedComponentManager<Object> {
  public ViewComponentManager.FragmentContextWrapper componentContext;

  public final Object componentManagerLock = new Object();

  /**
   * Written only under componentManagerLock. Being volatile lets the unlocked read in
   * generatedComponent see a manager that is fully constructed.
   */
  public volatile FragmentComponentManager componentManager;

  public boolean disableGetContextFix;

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the manager is built at most once, and the lock is taken only while
    // the field is still null.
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
    // Returns null while the base fragment has no context, unless the fix flag is set. In that
    // case the wrapper stored at the first attach is returned, even after detach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories
        .getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initializeComponentContext() {
    // Idempotent: once componentContext is set, later calls leave both the wrapper and the flag as
    // they are.
    if (componentContext == null) {
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Injection runs only on the first attach that reaches here, whichever onAttach overload that
    // is.
    if (!injected) {
      injected = true;
      ((BrandAppDownloadFragment_GeneratedInjector) generatedComponent())
          .injectBrandAppDownloadFragment();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries this fragment's wrapper, so views inflated through it can find the
    // fragment's component.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Deprecated
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails if a second attach brings a different activity than the one the stored wrapper
    // resolves to.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((BrandAppDownloadFragment_GeneratedInjector) generatedComponent())
          .injectBrandAppDownloadFragment();
    }
  }
}
