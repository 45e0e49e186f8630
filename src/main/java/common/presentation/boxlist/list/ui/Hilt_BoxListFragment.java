/*
 * Gives the box list fragment its Hilt component, which is built lazily once and serves both field
 * injection and the default view model factory. On attach the host context is wrapped so that
 * getContext and inflated views lead back to this fragment's component; the component is then cast
 * to BoxListFragment_GeneratedInjector to inject the fragment. componentContext,
 * disableGetContextFix and injected are set on the first attach and kept after it.
 */
package common.presentation.boxlist.list.ui;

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

/**
 * Base for BoxListFragment. It supplies a wrapped context and inflater and injects on the first
 * attach only.
 */
public abstract class Hilt_BoxListFragment extends AppBarFragment
    implements GeneratedComponentManager<Object> {
  public ViewComponentManager.FragmentContextWrapper componentContext;

  public final Object componentManagerLock = new Object();

  public volatile FragmentComponentManager componentManager;

  public boolean disableGetContextFix;

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on componentManagerLock: the volatile field lets the unlocked read
    // see a fully built manager, and the second check stops two threads from each creating one.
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
    // Once super.getContext() is null, as it is after detach, null is returned unless
    // disableGetContextFix was read as true at attach; in that case the wrapper made then is still
    // returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models made through the default factory get their dependencies from Hilt, with the
    // fragment's own factory passed in for it to wrap.
    return DefaultViewModelFactories
        .getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initializeComponentContext() {
    // Made once only: a later attach keeps the first wrapper, which is why onAttach(Activity)
    // checks that the activity is the same.
    if (componentContext == null) {
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Both onAttach overloads can run for one attach; the flag limits injection to the first.
    if (!injected) {
      injected = true;
      ((BoxListFragment_GeneratedInjector) generatedComponent())
          .injectBoxListFragment((BoxListFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone inflates views with a context that wraps this fragment, so those views can reach
    // its component.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Deprecated
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A fragment reattached to another activity would keep the old wrapper and its component, so
    // that case throws.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((BoxListFragment_GeneratedInjector) generatedComponent())
          .injectBoxListFragment((BoxListFragment) this);
    }
  }
}
