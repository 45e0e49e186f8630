/*
 * Lets an AppBarFragment subclass take part in Hilt and manages its own fragment component.
 * generatedComponent() creates one FragmentComponentManager under a lock and delegates to it. Each
 * attach path builds the wrapped context once and fires the injector hook once. The ViewModel
 * factory and the layout inflater are both wired so that lookups from the fragment or its views
 * reach that component.
 */
package downloadapp.presentation.onboarding.disk.format.warning.ui;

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

public abstract class Hilt_DiskFormatWarningFragment extends AppBarFragment implements GeneratedComponentManager<Object> {
	/**
	 * Stays null until the first call with a non-null superclass context. It is kept after detach.
	 */
	public ViewComponentManager.FragmentContextWrapper componentContext;

	public boolean disableGetContextFix;

	public boolean injected = false;

	@Override
	public final Context getContext() {
		// Before the first attach the flag is false, so a fragment without a host yields null.
		if (super.getContext() == null && !disableGetContextFix) {
			return null;
		}
		initializeComponentContext();
		return componentContext;
	}

	public final void initializeComponentContext() {
		if (componentContext == null) {
			componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
			disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		// The wrapper is created before injection, so anything resolved during injection sees the
		// component context.
		initializeComponentContext();
		// Set first so that a second attach, through either overload, skips the injector call.
		if (!injected) {
			injected = true;
			((DiskFormatWarningFragment_GeneratedInjector) generatedComponent()).injectDiskFormatWarningFragment();
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
		return result.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(result, this));
	}

	@Override
	@SuppressWarnings("deprecation")
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		// This fails if the fragment is attached to another activity while it still holds the
		// earlier wrapper.
		Preconditions.checkState(componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initializeComponentContext();
		if (!injected) {
			injected = true;
			((DiskFormatWarningFragment_GeneratedInjector) generatedComponent()).injectDiskFormatWarningFragment();
		}
	}

	@Override
	public final Object generatedComponent() {
		// The manager is built at most once. Later calls skip the lock because the volatile field
		// is already non-null.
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
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Hilt's factory wraps the superclass factory and uses it for view models that Hilt does
		// not supply.
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	/**
	 * Read outside the lock, which is why it is volatile.
	 */
	public volatile FragmentComponentManager componentManager;

	/**
	 * A private monitor, so that no outside code can hold the lock used to create the manager.
	 */
	public final Object componentManagerLock = new Object();
}
