/*
 * Connects PhotoSyncVideoFragment to dependency injection on top of AppBarFragment. The first
 * attach creates a context wrapper bound to this fragment. It then gets the component from a
 * FragmentComponentManager that is built on demand, casts it to
 * PhotoSyncVideoFragment_GeneratedInjector and injects a single time. Context requests and the
 * layout inflater use that wrapper, and view model creation goes through
 * DefaultViewModelFactories. State kept in componentContext and injected makes the second of the
 * two onAttach overloads skip work already done.
 */
package downloadapp.presentation.photosync.onboarding.video.ui;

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

public abstract class Hilt_PhotoSyncVideoFragment extends AppBarFragment
	implements GeneratedComponentManager {

	public ViewComponentManager.FragmentContextWrapper componentContext;

	public boolean disableGetContextFix;

	/**
	 * Volatile so the first, unlocked read sees a completely built manager.
	 */
	public volatile FragmentComponentManager componentManager;

	public final Object componentManagerLock = new Object();

	public boolean injected = false;

	@Override
	public final Object generatedComponent() {
		// The first null check avoids locking after creation, and the second keeps concurrent
		// callers from building two managers.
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
		// Detached fragments report null, unless initialization recorded the flag that returns the
		// saved wrapper.
		if (super.getContext() == null && !disableGetContextFix) {
			return null;
		}
		initializeComponentContext();
		return componentContext;
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories
			.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	public final void initializeComponentContext() {
		// Build the wrapper and read the flag only once, from the current base context.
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
		// Runs injection only on the first attach callback to reach here.
		if (!injected) {
			injected = true;
			((PhotoSyncVideoFragment_GeneratedInjector) this.generatedComponent()).injectPhotoSyncVideoFragment();
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// The inflater is cloned so inflated views resolve through this fragment's wrapper.
		return inflater
			.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
		// Throws when an existing wrapper belongs to another activity, since it and the injected
		// members came from the earlier attach.
		Preconditions.checkState(
			componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
			"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initializeComponentContext();
		if (!injected) {
			injected = true;
			((PhotoSyncVideoFragment_GeneratedInjector) this.generatedComponent()).injectPhotoSyncVideoFragment();
		}
	}
}
