/*
 * Adds Hilt injection to the folders step, a DiskSetupEndStepFragment, with its component taken
 * from the parent class's generatedComponent(). On attach it builds a wrapper around the host
 * context if none exists and then calls inject(). The first inject() call hands this fragment to
 * injectFoldersFragment. getContext and the cloned layout inflater both use the wrapper.
 */
package downloadapp.presentation.onboarding.folders.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

import downloadapp.presentation.onboarding.common.ui.DiskSetupEndStepFragment;

public abstract class Hilt_FoldersFragment extends DiskSetupEndStepFragment {
  public ViewComponentManager.FragmentContextWrapper componentContext;

  public boolean injected = false;

  public boolean disableGetContextFix;

  @Override
  public final Context getContext() {
    // A detached fragment reports null here unless the fix is disabled, in which case the old
    // wrapper is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeSubComponentContext();
    return componentContext;
  }

  private void initializeSubComponentContext() {
    if (componentContext == null) {
      // Created only on the first call that finds no wrapper; later calls keep it.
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
    // Rejects a reattach whose activity differs from the one held by the existing wrapper.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeSubComponentContext();
    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public final void inject() {
    // The flag makes injection happen once even when both attach overloads run.
    if (!injected) {
      injected = true;
      ((FoldersFragment_GeneratedInjector) generatedComponent()).injectFoldersFragment((FoldersFragment) this);
    }
  }
}
