/*
 * Supplies dependency injection for PhotoSyncStartFragment beneath AppBarFragment. Attaching
 * builds, once, a context wrapper tied to this fragment. It then takes the component from a lazily
 * made FragmentComponentManager and injects through PhotoSyncStartFragment_GeneratedInjector.
 * getContext and onGetLayoutInflater return or use that wrapper, and
 * getDefaultViewModelProviderFactory delegates to DefaultViewModelFactories. Both onAttach
 * overloads share componentContext and injected, so setup and injection take place once per
 * instance.
 */
package downloadapp.presentation.photosync.onboarding.start.ui;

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

public abstract class Hilt_PhotoSyncStartFragment extends AppBarFragment implements GeneratedComponentManager {

	public ViewComponentManager.FragmentContextWrapper componentContext;

	public boolean disableGetContextFix;

	/**
	 * Volatile so the lock-free null check in generatedComponent is reliable across threads.
	 */
	public volatile FragmentComponentManager componentManager;

	public final Object componentManagerLock = new Object();

	/**
	 * Starts false as the field default; set true before injecting.
	 */
	public boolean injected;

	@Override
	public final Object generatedComponent() {
		// The lock is entered only on the first call; the repeated null check inside prevents
		// duplicate managers.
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
		// With no base context, meaning detached, null is returned unless the stored flag asks for
		// the existing wrapper.
		if (super.getContext() == null && !disableGetContextFix) {
			return null;
		}
		initializeComponentContext();
		return componentContext;
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	public final void initializeComponentContext() {
		// Later calls leave the first wrapper and the flag untouched.
		if (componentContext == null) {
			componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
			disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}
	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		initializeComponentContext();
		// Skips injection on the second of the two attach callbacks.
		if (!injected) {
			injected = true;
			((PhotoSyncStartFragment_GeneratedInjector) this.generatedComponent()).injectPhotoSyncStartFragment();
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// Views inflated by this fragment get the wrapper as their context.
		return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
		// A wrapper from an earlier attach must belong to the same activity, or this throws.
		Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initializeComponentContext();
		if (!injected) {
			injected = true;
			((PhotoSyncStartFragment_GeneratedInjector) this.generatedComponent()).injectPhotoSyncStartFragment();
		}
	}
}
