/*
 * Supplies the download list-page fragment with its dependency component and a component-bound
 * context wrapper. The wrapper is made once from the first host context and returned by getContext
 * and by the cloned layout inflater. On attach, the component is obtained from a lazily created,
 * lock-guarded manager and its injection method runs only once per instance. Attaching through a
 * different activity than the one behind the cached wrapper fails a state check.
 */
package downloadapp.presentation.download.list.ui;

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

public abstract class Hilt_DownloadListPageFragment extends AppBarFragment implements GeneratedComponentManager<Object> {
  /**
   * Cached wrapper shared by getContext and the attach checks; it is not reset when the fragment
   * detaches.
   */
  public ViewComponentManager.FragmentContextWrapper componentContext;

  public boolean disableGetContextFix;

  /**
   * Volatile because generatedComponent reads it before taking the lock.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Prevents a second injection when onAttach runs again or both overloads fire for one attach.
   */
  public boolean injected = false;

  public Hilt_DownloadListPageFragment() {
  }

  @Override
  public final Object generatedComponent() {
    // Creates the manager on first use; the inner check under the lock keeps two threads from
    // creating two managers.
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
    // For a detached fragment this returns null unless the flag is set, in which case the earlier
    // wrapper is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a wrapper, so views inflated for this page get the fragment's
    // component context.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      // Only the first call with a null field does work; the host context at that moment fixes the
      // wrapper and flag for good.
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // The state check fails if an earlier attach left a wrapper tied to another activity.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      DownloadListPageFragment_GeneratedInjector injector = (DownloadListPageFragment_GeneratedInjector) generatedComponent();
      DownloadListPageFragment fragment = (DownloadListPageFragment) this;
      injector.injectDownloadListPageFragment();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper is created before the injector runs, and the injected flag keeps injection to a
    // single run.
    initializeComponentContext();
    if (!injected) {
      injected = true;
      DownloadListPageFragment_GeneratedInjector injector = (DownloadListPageFragment_GeneratedInjector) generatedComponent();
      DownloadListPageFragment fragment = (DownloadListPageFragment) this;
      injector.injectDownloadListPageFragment();
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Routes ViewModel creation for this page through Hilt's fragment factory, which is given the
    // superclass factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
