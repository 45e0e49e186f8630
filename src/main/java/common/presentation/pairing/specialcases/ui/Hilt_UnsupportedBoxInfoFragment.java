/*
 * Wires the unsupported-box-info fragment into Hilt. A lazily created component manager owns the
 * fragment component. The host context is wrapped once so that context, inflater and ViewModel
 * lookups all reach that component. The first attach, through either onAttach overload, builds the
 * wrapper and then calls the injector. A guard flag keeps any later attach from injecting again.
 */
package common.presentation.pairing.specialcases.ui;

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

public abstract class Hilt_UnsupportedBoxInfoFragment extends AppBarFragment implements GeneratedComponentManager {
  /**
   * Published once through double-checked locking. Volatile keeps an unlocked reader from seeing a
   * partly constructed manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * Comes from the platform flag read when the wrapper is built. If true, getContext keeps handing
   * out the wrapper after detachment.
   */
  public boolean disableGetContextFix;

  /**
   * Set before the injector call. A second onAttach, such as the Activity overload running after
   * the Context one, therefore skips injection.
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
      // No base context and the fix not disabled means the fragment is unattached, so null is
      // returned.
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Routes ViewModel creation through Hilt, with the superclass factory kept as the fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Evaluated together with the wrapper, once, against the same base context.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      // Fetches the component, which is created on first use, as this screen's injector. A
      // component lacking that interface makes the cast throw ClassCastException.
      final UnsupportedBoxInfoFragment_GeneratedInjector injector = (UnsupportedBoxInfoFragment_GeneratedInjector) generatedComponent();
      final UnsupportedBoxInfoFragment fragment = (UnsupportedBoxInfoFragment) this;
      injector.injectUnsupportedBoxInfoFragment();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call clones the inflater over a new wrapper, tying inflated views to this fragment's
    // component.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    final ViewComponentManager.FragmentContextWrapper wrapper = componentContext;
    // Guards against reuse across activities: an existing wrapper whose activity differs from the
    // new one causes IllegalStateException.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      final UnsupportedBoxInfoFragment_GeneratedInjector injector = (UnsupportedBoxInfoFragment_GeneratedInjector) generatedComponent();
      final UnsupportedBoxInfoFragment fragment = (UnsupportedBoxInfoFragment) this;
      injector.injectUnsupportedBoxInfoFragment();
    }
  }
}
