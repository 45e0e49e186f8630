/*
 * Base for the file browser fragment that hooks Hilt injection into the fragment lifecycle on top
 * of the app bar fragment. Attaching builds a fragment-bound context wrapper, lazily creates the
 * component, and passes this instance to it for injection a single time. The wrapper is returned
 * by getContext and used to clone the layout inflater, and view model creation is routed through
 * Hilt's factory.
 */
package downloadapp.presentation.file.list.browser.ui;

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

public abstract class Hilt_FileBrowserFragment extends AppBarFragment implements GeneratedComponentManager<Object> {
  /**
   * Fragment-bound wrapper of the host context, created once and kept after detach.
   */
  public ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * Lazily created under componentManagerLock; volatile makes the first, unlocked null check
   * reliable.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Taken from the host context at wrapper creation; when true, the wrapper is still returned once
   * the base context is null.
   */
  public boolean disableGetContextFix;

  public final Object componentManagerLock = new Object();

  /**
   * Guards the one-time injection shared by both onAttach overloads.
   */
  public boolean injected = false;

  /**
   * Lazily creates the component manager for this fragment and returns its component.
   */
  @Override
  public final Object generatedComponent() {
    // Only the first caller pays for the lock; the second check inside stops a duplicate manager.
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
    // Returns null while detached unless the fix is disabled, in which case the cached wrapper is
    // returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the default one, so injected view models come from this fragment.
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  public final void initializeComponentContext() {
    // Builds the wrapper and flag only on the first call.
    if (componentContext == null) {
      Context context = super.getContext();
      componentContext = (ViewComponentManager.FragmentContextWrapper)
          FragmentComponentManager.createContextWrapper(context, this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(
          super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // The flag is set before the component call so repeated attaches do not inject again.
    if (!injected) {
      injected = true;
      ((FileBrowserFragment_GeneratedInjector) generatedComponent())
          .injectFileBrowserFragment((FileBrowserFragment) this);
    }
  }

  /**
   * Creates the layout inflater with a context wrapper bound to this fragment.
   */
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context that leads back to this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
    // Fails with IllegalStateException if an existing wrapper belongs to another activity, meaning
    // the fragment was re-attached to a new host.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((FileBrowserFragment_GeneratedInjector) generatedComponent())
          .injectFileBrowserFragment((FileBrowserFragment) this);
    }
  }
}
