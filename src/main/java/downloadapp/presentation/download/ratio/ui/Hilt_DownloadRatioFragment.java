/*
 * Base for the download ratio dialog fragment that hooks Hilt injection into the fragment
 * lifecycle. On attach it wraps the host context in a wrapper bound to this fragment, lazily
 * builds the fragment component and calls its inject method once. getContext returns that same
 * wrapper, layout inflation uses a wrapper over the inflater, and the view model factory goes
 * through Hilt, so views and view models resolve from this fragment's component.
 */
package downloadapp.presentation.download.ratio.ui;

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

public abstract class Hilt_DownloadRatioFragment extends AppBarDialogFragment implements GeneratedComponentManager<Object> {
  /**
   * Host context wrapped for this fragment; built once by initializeComponentContext and never
   * cleared, so it outlives a detach.
   */
  public ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * Created on the first generatedComponent call; volatile so the unlocked null check sees a fully
   * built instance.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Read from the host context when the wrapper is built; when true, getContext keeps returning
   * the wrapper after the base context is gone.
   */
  public boolean disableGetContextFix;

  public final Object componentManagerLock = new Object();

  /**
   * Set before injection runs, so the two onAttach overloads, which can both run for one attach,
   * inject only once.
   */
  public boolean injected = false;

  /**
   * Lazily creates the component manager for this fragment and returns its component.
   */
  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the lock is taken only while the manager is still null, and the
    // inner check keeps two racing threads from each creating one.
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
    // After detach the base context is null, and unless the fix is disabled null is returned
    // instead of the stale wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models requested from this fragment are built through
    // Hilt.
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  public final void initializeComponentContext() {
    // Runs at most once per instance; later calls keep the first wrapper and flag.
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
    // Flagging first means a later attach of the same instance skips the component call.
    if (!injected) {
      injected = true;
      DownloadRatioFragment_GeneratedInjector injector = (DownloadRatioFragment_GeneratedInjector) generatedComponent();
      DownloadRatioFragment fragment = (DownloadRatioFragment) this;
      injector.injectDownloadRatioFragment();
    }
  }

  /**
   * Creates the layout inflater with a context wrapper bound to this fragment.
   */
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with the wrapper lets views inflated here reach this fragment's
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
    // Throws IllegalStateException when a wrapper already exists for a different activity, the
    // case of a retained fragment re-attached to a new host.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      DownloadRatioFragment_GeneratedInjector injector = (DownloadRatioFragment_GeneratedInjector) generatedComponent();
      DownloadRatioFragment fragment = (DownloadRatioFragment) this;
      injector.injectDownloadRatioFragment();
    }
  }
}
