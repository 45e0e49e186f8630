/*
 * Adds Hilt injection to the download-destination step, a DiskSetupEndStepFragment. Unlike the
 * AppBarFragment variants, it gets its component from generatedComponent() on the parent class.
 * Each onAttach overload builds the context wrapper and then calls inject(), which passes this
 * fragment to injectDownloadDestinationFragment once. The wrapper is also what getContext returns
 * and what the layout inflater is cloned with.
 */
package downloadapp.presentation.onboarding.download.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

import downloadapp.presentation.onboarding.common.ui.DiskSetupEndStepFragment;

public abstract class Hilt_DownloadDestinationFragment extends DiskSetupEndStepFragment {
  public ViewComponentManager.FragmentContextWrapper componentContext;

  public boolean injected = false;

  public boolean disableGetContextFix;

  @Override
  public final Context getContext() {
    // Returns null after detach unless the fix is disabled; in that case the wrapper built earlier
    // is kept.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeSubComponentContext();
    return componentContext;
  }

  private void initializeSubComponentContext() {
    if (componentContext == null) {
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeSubComponentContext();
    inject();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = componentContext;
    // Fails if an earlier wrapper belongs to another activity, as happens when a retained fragment
    // is reattached.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeSubComponentContext();
    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater so inflated views use the wrapped context.
    return layoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public final void inject() {
    // Set before the call, so a second onAttach in the same attach does not inject again.
    if (!injected) {
      injected = true;
      ((DownloadDestinationFragment_GeneratedInjector) generatedComponent()).injectDownloadDestinationFragment((DownloadDestinationFragment) this);
    }
  }
}
