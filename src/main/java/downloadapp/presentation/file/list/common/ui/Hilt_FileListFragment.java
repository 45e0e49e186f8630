/*
 * Base for the file list fragment that applies Hilt injection to a plain androidx Fragment
 * inflating the file list layout. Both attach overloads build the fragment-bound context wrapper
 * and then call inject, which casts the lazily built component and runs its inject method once.
 * getContext hands out the wrapper, inflation uses a wrapper around the inflater, and view models
 * come from Hilt's factory; unlike similar bases, the lifecycle methods here are not final, so
 * subclasses can override them.
 */
package downloadapp.presentation.file.list.common.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import fr.evlevel.download.R;

public abstract class Hilt_FileListFragment extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Host context wrapped for this fragment; set once and retained after detach.
   */
  public ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * Built on demand by generatedComponent; volatile so the unlocked read never sees a half-built
   * manager.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Read at wrapper creation; when true, getContext keeps returning the wrapper after the base
   * context is null.
   */
  public boolean disableGetContextFix;

  public final Object componentManagerLock = new Object();

  /**
   * Lets inject run its component call only once however many attach callbacks arrive.
   */
  public boolean injected = false;

  public Hilt_FileListFragment() {
    // The layout id passed to Fragment makes the default onCreateView inflate the file list
    // layout.
    super(R.layout.file_list_fragment);
  }

  /**
   * Lazily creates the component manager for this fragment and returns its component.
   */
  @Override
  public final Object generatedComponent() {
    // Double-checked locking keeps the manager to a single instance without locking on every call.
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
  public Context getContext() {
    // While detached, null is returned unless the fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Routes view model creation through Hilt using the default factory as its base.
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  public final void initializeComponentContext() {
    // Only the first call builds the wrapper and reads the flag.
    if (componentContext == null) {
      Context context = super.getContext();
      componentContext = (ViewComponentManager.FragmentContextWrapper)
          FragmentComponentManager.createContextWrapper(context, this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(
          super.getContext());
    }
  }

  public void inject() {
    // An override of inject that skips this check would let the component run for every attach.
    if (!injected) {
      injected = true;
      FileListFragment_GeneratedInjector injector = (FileListFragment_GeneratedInjector) generatedComponent();
      FileListFragment fragment = (FileListFragment) this;
      injector.injectFileListFragment();
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // The context wrapper is built before injection, so injected code that asks for getContext
    // gets the wrapper.
    inject();
  }

  /**
   * Creates the layout inflater with a context wrapper bound to this fragment.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning with the wrapper lets views inflated here reach this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
    // Rejects an attach to a different activity than the one the existing wrapper holds, with
    // IllegalStateException.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
