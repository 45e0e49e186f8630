/*
 * Base class for BoxUpdateFragment that hooks it into Hilt. It wraps the host context for this
 * fragment, creates the fragment component lazily, and runs the injector once on the first attach.
 * Contexts returned by getContext and by the layout inflater carry the wrapper, and ViewModels are
 * created through a Hilt-aware factory.
 */
package common.presentation.update.auto.ui;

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

public abstract class Hilt_BoxUpdateFragment extends AppBarFragment implements GeneratedComponentManager {

	/**
	 * Created once per instance and reused for later calls and reattachments.
	 */
	public ViewComponentManager.FragmentContextWrapper componentContext;

	/**
	 * Captured from the base context together with the wrapper; it decides whether getContext may
	 * return the wrapper after detachment.
	 */
	public boolean disableGetContextFix;

	/**
	 * Volatile and lazily assigned under componentManagerLock, so the component is created at most
	 * once even across threads.
	 */
	public volatile FragmentComponentManager componentManager;

	public final Object componentManagerLock = new Object();

	/**
	 * Guards injection; it flips to true before the injector runs, so a second onAttach call skips
	 * injection.
	 */
	public boolean injected = false;

	@Override
	public final Context getContext() {
		// A detached fragment has no base context; unless the fix is disabled, the caller sees
		// null, just as with an uninjected fragment.
		if (super.getContext() == null && !disableGetContextFix) {
			return null;
		}
		// The wrapper is created on demand, so getContext works even when it is called before
		// onAttach has built it.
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
		// The inflater is re-cloned over a new wrapper, so views from this fragment resolve the
		// fragment's component.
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
			BoxUpdateFragment_GeneratedInjector injector =
					(BoxUpdateFragment_GeneratedInjector) generatedComponent();
			BoxUpdateFragment boxUpdateFragment = (BoxUpdateFragment) this;
			injector.injectBoxUpdateFragment();
		}
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		// Rejects a second attach to a different activity, because the cached wrapper still refers
		// to the first one.
		Preconditions.checkState(componentContext == null
				|| FragmentComponentManager.findActivity(componentContext) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initializeComponentContext();
		if (!injected) {
			injected = true;
			BoxUpdateFragment_GeneratedInjector injector =
					(BoxUpdateFragment_GeneratedInjector) generatedComponent();
			BoxUpdateFragment boxUpdateFragment = (BoxUpdateFragment) this;
			injector.injectBoxUpdateFragment();
		}
	}

	@Override
	public final Object generatedComponent() {
		if (componentManager == null) {
			synchronized (componentManagerLock) {
				if (componentManager == null) {
					// Second null check inside the lock stops two threads that both saw null from
					// each building a manager.
					componentManager = new FragmentComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(
				this, super.getDefaultViewModelProviderFactory());
	}
}
