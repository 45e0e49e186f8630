/*
 * Adds Hilt injection to the RAID details screen, an app-bar fragment, injecting it once when it
 * attaches. A context wrapper is built on the first attach and then served by getContext while the
 * base context exists. The component manager is created lazily under a lock, and its component is
 * cast to the details injector that performs injection. Layout inflation and the default view
 * model factory are passed through Hilt's managers too.
 */
package downloadapp.presentation.raid.details.ui;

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

public abstract class Hilt_RaidDetailsFragment extends AppBarFragment implements GeneratedComponentManager {
    /**
     * Held for the fragment's lifetime after the first build and returned in place of the base
     * context.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;

    /**
     * Volatile so the check outside the lock never observes a partly constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Assigned only alongside the wrapper; false makes getContext return null when the base
     * context is missing.
     */
    public boolean disableGetContextFix;
    /**
     * Shared between the two onAttach overloads so only the first one injects.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The lock is entered only while no manager exists, and rechecked inside so concurrent
        // callers share one.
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
        // Without a base context the result is null unless the flag was read as true; then the
        // earlier wrapper is returned.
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

    /**
     * Does nothing after the first build; the flag starts false, so getContext only gets here with
     * a base context present.
     */
    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        initializeComponentContext();
        // When an activity hosts the fragment, super.onAttach(context) can run the Activity
        // overload first, and the flag skips injecting again.
        if (!injected) {
            injected = true;
            RaidDetailsFragment_GeneratedInjector injector = (RaidDetailsFragment_GeneratedInjector) generatedComponent();
            RaidDetailsFragment fragment = ((RaidDetailsFragment) this);
            injector.injectRaidDetailsFragment();
        }
    }
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A wrapper is built afresh for the inflater's context on every call, separate from
        // componentContext.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContext = componentContext;
        // An existing wrapper must come from this same activity; reattaching elsewhere fails here
        // rather than reusing the old context.
        Preconditions.checkState(fragmentContext == null || FragmentComponentManager.findActivity(fragmentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            RaidDetailsFragment_GeneratedInjector injector = (RaidDetailsFragment_GeneratedInjector) generatedComponent();
            RaidDetailsFragment fragment = ((RaidDetailsFragment) this);
            injector.injectRaidDetailsFragment();
        }
    }
}
