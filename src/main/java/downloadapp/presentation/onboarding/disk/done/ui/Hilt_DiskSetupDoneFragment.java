/*
 * Connects DiskSetupDoneFragment to Hilt. Attaching creates a single component context wrapper
 * around the host context and then triggers a one-time member injection through the inherited
 * generatedComponent(). Both getContext and onGetLayoutInflater expose the wrapper, so anything
 * resolving dependencies from the context reaches the fragment's component.
 */
package downloadapp.presentation.onboarding.disk.done.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

import downloadapp.presentation.onboarding.common.ui.DiskSetupEndStepFragment;

public abstract class Hilt_DiskSetupDoneFragment extends DiskSetupEndStepFragment {
	/**
	 * Null until the first attach. After that it keeps the same wrapper for the life of the
	 * instance.
	 */
	public ViewComponentManager.FragmentContextWrapper componentContext;

	public boolean disableGetContextFix;

	public boolean injected = false;

	@Override
	public final Context getContext() {
		// After detach, super.getContext() is null. This returns null unless the fix flag read at
		// first attach disables that behaviour.
		if (super.getContext() == null && !disableGetContextFix) {
			return null;
		}
		initializeComponentContext_2();
		return componentContext;
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		initializeComponentContext_2();
		inject();
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
		// The cloned inflater carries a wrapper, so views inflated for this fragment can resolve
		// Hilt bindings.
		return result.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(result, this));
	}

	@Override
	public final void inject() {
		if (!injected) {
			// Set before the injector call, so a reentrant attach cannot inject a second time.
			injected = true;
			((DiskSetupDoneFragment_GeneratedInjector) generatedComponent()).injectDiskSetupDoneFragment(((DiskSetupDoneFragment) this));
		}
	}

	private void initializeComponentContext_2() {
		if (componentContext == null) {
			componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
			disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	@SuppressWarnings("deprecation")
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		// This allows a repeat attach only to the same activity the existing wrapper was built
		// from.
		Preconditions.checkState(componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initializeComponentContext_2();
		inject();
	}
}
