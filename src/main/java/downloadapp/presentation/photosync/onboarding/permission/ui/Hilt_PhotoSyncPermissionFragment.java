/*
 * Wires dependency injection into PhotoSyncPermissionFragment, which extends AppBarFragment. The
 * first onAttach creates a fragment-bound context wrapper and performs a single injection through
 * the component from a FragmentComponentManager. That component is cast to
 * PhotoSyncPermissionFragment_GeneratedInjector before the call. The same wrapper backs getContext
 * and the cloned layout inflater, and view models are created through DefaultViewModelFactories
 * wrapping the superclass factory. The injected flag and the null check on componentContext let
 * both attach overloads run without repeating the work.
 */
package downloadapp.presentation.photosync.onboarding.permission.ui;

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

public abstract class Hilt_PhotoSyncPermissionFragment extends AppBarFragment
	implements GeneratedComponentManager {

	public ViewComponentManager.FragmentContextWrapper componentContext;

	public boolean disableGetContextFix;

	/**
	 * Volatile so a thread skipping the lock still sees the manager only after it is fully
	 * constructed.
	 */
	public volatile FragmentComponentManager componentManager;

	public final Object componentManagerLock = new Object();

	public boolean injected = false;

	@Override
	public final Object generatedComponent() {
		// Double-checked creation: at most one FragmentComponentManager is made even if two
		// threads call this at once.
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
		// Returns null after detach, when the base context is gone, unless initialization recorded
		// the flag that keeps the wrapper available.
		if (super.getContext() == null && !disableGetContextFix) {
			return null;
		}
		initializeComponentContext();
		return componentContext;
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Falls back to the superclass factory for view models the injection library does not
		// provide.
		return DefaultViewModelFactories
			.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	public final void initializeComponentContext() {
		// The flag is read from the same base context at the moment the wrapper is first created.
		if (componentContext == null) {
			componentContext
				= (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
			disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(
				super.getContext()
			);
		}
	}
	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		initializeComponentContext();
		// Injection must happen once per fragment instance, even though both attach callbacks
		// reach this code.
		if (!injected) {
			injected = true;
			((PhotoSyncPermissionFragment_GeneratedInjector) this.generatedComponent()).injectPhotoSyncPermissionFragment();
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// Cloning the inflater in the wrapper context makes views inflated here see this
		// fragment's component.
		return inflater
			.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
		// If a wrapper already exists, its activity must be this one; the check throws otherwise.
		Preconditions.checkState(
			componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
			"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initializeComponentContext();
		if (!injected) {
			injected = true;
			((PhotoSyncPermissionFragment_GeneratedInjector) this.generatedComponent()).injectPhotoSyncPermissionFragment();
		}
	}
}
