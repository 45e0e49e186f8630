/*
 * Base class for DebugFragment that creates its dependency component lazily and injects once on
 * attach. The first attach wraps the host context and stores it in componentContext. It then
 * builds the component manager and calls injectDebugFragment through the component. After that,
 * getContext, the layout inflater and the view model factory all work from that wrapped context
 * and component.
 */
package downloadapp.presentation.more.debug.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import common.presentation.common.ui.AppBarFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_DebugFragment extends AppBarFragment implements GeneratedComponentManager<Object>  {

  /**
   * Wrapped host context, created once and never cleared here, so every later attach must use the
   * same activity.
   */
  public FragmentContextWrapper componentContext;

  /**
   * Read without the lock on the fast path; volatile makes that read see a fully constructed
   * manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Copied from the host context on first wrap; decides whether a detached fragment's getContext
   * returns null.
   */
  public boolean disableGetContextFix;

  /**
   * Guards injection, so only one of the two onAttach overloads runs it.
   */
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // Locks only while the manager is unset. The inner check keeps two racing threads from each
    // building one.
    if (componentManager == null){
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
    // Before the first attach, both conditions hold, so the result is null. After detach, the
    // result is null only when the fix is not disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  /**
   * Idempotent: a second call leaves the wrapper and the flag unchanged.
   */
  public final void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    FragmentContextWrapper wrappedContext = componentContext;
    // A wrapper from an earlier attach must resolve to the same activity; otherwise checkState
    // throws with the message below.
    Preconditions.checkState(
        wrappedContext == null
            || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      // The component must implement DebugFragment_GeneratedInjector, or this cast throws.
      DebugFragment_GeneratedInjector injector = (DebugFragment_GeneratedInjector) generatedComponent();
      DebugFragment fragment = (DebugFragment) this;
      injector.injectDebugFragment();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // Builds the wrapper before injection, so the component manager can reach the host through
    // this fragment.
    initializeComponentContext();
    if (!injected) {
      injected = true;
      DebugFragment_GeneratedInjector injector = (DebugFragment_GeneratedInjector) generatedComponent();
      DebugFragment fragment = (DebugFragment) this;
      injector.injectDebugFragment();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater not_injectedLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Uses a clone, leaving the parent inflater's context untouched, while this fragment's views
    // get the wrapped context.
    return not_injectedLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(not_injectedLayoutInflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Combines injected view model support with the default factory taken from the superclass.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
