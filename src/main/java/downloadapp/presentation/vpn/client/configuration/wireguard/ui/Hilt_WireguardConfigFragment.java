/*
 * Connects this dialog fragment to Hilt dependency injection. When attached it wraps the host
 * context, lazily creates a fragment component, casts it to
 * WireguardConfigFragment_GeneratedInjector and injects once. getContext and onGetLayoutInflater
 * return the wrapped context, so inflated views use the same component. The default ViewModel
 * factory is wrapped by Hilt, and the component manager is built under a lock on first request and
 * kept for later calls.
 */
package downloadapp.presentation.vpn.client.configuration.wireguard.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import common.presentation.common.ui.AppBarDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_WireguardConfigFragment extends AppBarDialogFragment
        implements GeneratedComponentManager<Object> {
    /**
     * Null until generatedComponent first runs; volatile so the check made without the lock sees a
     * complete manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Wrapper created on first use and held thereafter, because no code here clears it.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean disableGetContextFix;
    /**
     * Keeps injection to one run per instance even when both onAttach overloads execute.
     */
    public boolean injected = false;

    public final void initializeComponentContext() {
        if (componentContext == null) {
            // Only the first call creates the wrapper, which onAttach(Activity) later checks the
            // host activity against.
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // A missing base context gives null, unless the flag switched the fix off, in which case
        // the cached wrapper is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }

        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater clone is backed by a wrapper, so views inflated here see the Hilt context
        // rather than the host.
        return inflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        // super.onAttach goes first so super.getContext() is non-null when wrapped.
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((WireguardConfigFragment_GeneratedInjector) generatedComponent())
                    .injectWireguardConfigFragment();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapperContext = componentContext;
        // Fails if a wrapper already exists for another activity, as when a kept fragment instance
        // is attached to a new host.
        Preconditions.checkState(
                wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        initializeComponentContext();

        if (!injected) {
            injected = true;
            ((WireguardConfigFragment_GeneratedInjector) generatedComponent())
                    .injectWireguardConfigFragment();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory takes the superclass factory as input so default ViewModel
        // lookups can be injected.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // The inner null test under the lock stops two threads that both saw null from
            // creating separate managers.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // onAttach casts this returned component to the injector interface.
        return componentManager.generatedComponent();
    }
}
