/*
 * Base class for BioAuthenticationFragment that performs Hilt field injection and gives the
 * fragment a context tied to its component. On attach, the context wrapper is built once, and then
 * the lazily created fragment component injects the subclass a single time, guarded by the
 * injected flag. getContext and onGetLayoutInflater hand out contexts wrapped for this fragment,
 * so views inflated here can reach its dependencies. The default ViewModel factory is routed
 * through Hilt as well.
 */
package common.presentation.start.auth.ui;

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

public abstract class Hilt_BioAuthenticationFragment extends AppBarFragment implements GeneratedComponentManager {

	/**
	 * Built on first use and kept afterwards; the activity check in onAttach(Activity) compares
	 * against it to spot reattachment to a different activity.
	 */
	public ViewComponentManager.FragmentContextWrapper componentContext;

	/**
	 * Read from the base context when the wrapper is first built; when true, getContext keeps
	 * returning the wrapper even after the host context is gone.
	 */
	public boolean disableGetContextFix;

	/**
	 * Volatile so that the double-checked locking in generatedComponent sees a fully constructed
	 * manager from any thread.
	 */
	public volatile FragmentComponentManager componentManager;

	public final Object componentManagerLock = new Object();

	/**
	 * Set before injecting, so the two onAttach overloads, which can both run for one attach,
	 * inject only once.
	 */
	public boolean injected = false;

	@Override
	public final Context getContext() {
		// With no host context and the fix in force, this returns null as a plain fragment would,
		// instead of a stale wrapper.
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
 	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		// The superclass inflater is cloned over a fresh wrapper so that every view inflated by
		// this fragment gets a context linked to it.
		LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
		return cloneInContext.cloneInContext(
				(ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(cloneInContext, this));
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		initializeComponentContext();
		if (!injected) {
			injected = true;
			BioAuthenticationFragment_GeneratedInjector injector =
					(BioAuthenticationFragment_GeneratedInjector) generatedComponent();
			BioAuthenticationFragment bioAuthenticationFragment = (BioAuthenticationFragment) this;
			injector.injectBioAuthenticationFragment(bioAuthenticationFragment);
		}
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		// Passes when nothing is wrapped yet, or when the wrapper already belongs to this
		// activity; a fragment reattached to another activity fails here.
		Preconditions.checkState(componentContext == null
				|| FragmentComponentManager.findActivity(componentContext) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initializeComponentContext();
		if (!injected) {
			injected = true;
			BioAuthenticationFragment_GeneratedInjector injector =
					(BioAuthenticationFragment_GeneratedInjector) generatedComponent();
			BioAuthenticationFragment bioAuthenticationFragment = (BioAuthenticationFragment) this;
			injector.injectBioAuthenticationFragment(bioAuthenticationFragment);
		}
	}

	@Override
	public final Object generatedComponent() {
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
		// Wraps the superclass factory, so Hilt-aware ViewModels get injected dependencies and any
		// others fall back to the given factory.
		return DefaultViewModelFactories.getFragmentFactory(
				this, super.getDefaultViewModelProviderFactory());
	}
}
