/*
 * Connects a disk-setup end-step fragment to Hilt injection. Attaching wraps the host context,
 * then inject() casts the component from generatedComponent() to the injector interface and passes
 * this fragment in, at most once. getContext and the layout inflater return the wrapper, and the
 * activity overload checks that the fragment is not moved between activities.
 */
package downloadapp.presentation.onboarding.raid.format.progress.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

import downloadapp.presentation.onboarding.common.ui.DiskSetupEndStepFragment;

@SuppressWarnings("unchecked")
public abstract class Hilt_RaidFormatProgressFragment extends DiskSetupEndStepFragment {
  
 public ViewComponentManager.FragmentContextWrapper componentContext;
  
  public boolean disableGetContextFix;

  
  /**
   * Set before injecting, so repeated attach callbacks inject only once.
   */
  public boolean injected = false;

  private void initializeFragmentComponentContext() {
    // Only the first attach builds the wrapper and reads the get-context flag.
    if (componentContext == null) {
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
public final Context getContext() {
    // Once detached, report no context unless the fix has been disabled
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // Reached while attached, or after detach with the fix disabled, when the first attach's
    // wrapper is returned.
    initializeFragmentComponentContext();
    return componentContext;
  }

  @Override
public final void inject() {
    if (!injected) {
      injected = true;
      ((RaidFormatProgressFragment_GeneratedInjector) generatedComponent()).injectRaidFormatProgressFragment((RaidFormatProgressFragment) this);
    }
  }

  @Override
public final void onAttach(Context context) {
    // Super runs first so that super.getContext() is set before the wrapper is built.
    super.onAttach(context);
    initializeFragmentComponentContext();
    inject();
  }

  @Override
public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context wrapped around the inflater's context, tied to this component.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @SuppressWarnings("deprecation")
  @Override
public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = componentContext;
    // An earlier wrapper must come from this same activity, otherwise the check fails.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initializeFragmentComponentContext();
    inject();
  }
}
