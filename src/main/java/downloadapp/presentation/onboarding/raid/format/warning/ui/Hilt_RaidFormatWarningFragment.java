/*
 * Gives RaidFormatWarningFragment Hilt injection on top of AppBarFragment. On attach it wraps the
 * host context, lazily builds a FragmentComponentManager and has that manager's component inject
 * the fragment one time. After that, getContext and onGetLayoutInflater hand out wrappers tied to
 * this fragment instead of the raw host context, and view model creation goes through Hilt's
 * fragment factory.
 */
package downloadapp.presentation.onboarding.raid.format.warning.ui;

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

public abstract class Hilt_RaidFormatWarningFragment extends AppBarFragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Volatile so that the double-checked creation in generatedComponent makes a fully built
     * manager visible to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Taken from the host context when the wrapper is first built; while false, getContext yields
     * null whenever the fragment has no host context.
     */
    public boolean disableGetContextFix;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The outer check skips the lock once the manager exists; the inner check keeps two
        // threads that both saw null from building two managers.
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
        // With no host context this returns null, unless the fix was disabled, in which case the
        // wrapper built earlier is still returned.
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
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Set before injecting, so when both onAttach overloads run for the same attach the
        // fragment is injected only once.
        if (!injected) {
            injected = true;
            RaidFormatWarningFragment_GeneratedInjector injector = (RaidFormatWarningFragment_GeneratedInjector) generatedComponent();
            RaidFormatWarningFragment fragment = (RaidFormatWarningFragment) this;
            injector.injectRaidFormatWarningFragment();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Builds a fresh wrapper around the inflater's own context on each call rather than
        // reusing componentContext, so views inflated through it get a context linked to this
        // fragment.
        return result.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Throws IllegalStateException when a wrapper already exists for a different activity; on
        // a first attach componentContext is null and the check passes.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        initializeComponentContext();
        if (!injected) {
            injected = true;
            RaidFormatWarningFragment_GeneratedInjector injector = (RaidFormatWarningFragment_GeneratedInjector) generatedComponent();
            RaidFormatWarningFragment fragment = (RaidFormatWarningFragment) this;
            injector.injectRaidFormatWarningFragment();
        }
    }
}
