/*
 * Hooks BoxDiscoveryFragment into Hilt on top of AppBarFragment. Attaching builds a fragment-bound
 * wrapper around the host context. A FragmentComponentManager is created on first demand, and its
 * component's injector is invoked once. getContext hands out that wrapper, and inflation uses a
 * wrapper around the inflater's context. The default view-model factory delegates through Hilt, so
 * everything created later resolves from one fragment component.
 */
package common.presentation.pairing.boxdiscovery.discovery.ui;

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

public abstract class Hilt_BoxDiscoveryFragment extends AppBarFragment implements GeneratedComponentManager {
    /**
     * Set alongside componentContext on first initialization; until then it is false, so
     * getContext yields null for a fragment without a host context.
     */
    public boolean disableGetContextFix;
    /**
     * Flipped to true before the injector runs, guaranteeing a single injection per instance
     * across both attach callbacks and repeated attaches.
     */
    public boolean injected = false;
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public final Object componentManagerLock = new Object();
    /**
     * Volatile so that threads skipping the lock in generatedComponent see a complete object;
     * componentManagerLock guards its one-time creation.
     */
    public volatile FragmentComponentManager componentManager;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Placed after super.onAttach so that super.getContext() already returns the host context
        // the wrapper is built from.
        initializeComponentContext();
        if (!injected) {
            injected = true;
            // Casting the component to this injector type ties it to this class.
            BoxDiscoveryFragment_GeneratedInjector injector = (BoxDiscoveryFragment_GeneratedInjector)generatedComponent();
            // Fails early if this is not a BoxDiscoveryFragment
            BoxDiscoveryFragment fragment = (BoxDiscoveryFragment)this;
            // The injector method takes no argument; it is invoked on the component only after the
            // type check above.
            injector.injectBoxDiscoveryFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Rebinds the inflater to a fragment-bound wrapper of its own context, so views inflated
        // here can look up the fragment component.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        // A detached fragment reports null here even though componentContext remains set, unless
        // the flag disabled this check.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    @Deprecated
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects a re-attach to a different activity than the one behind the stored wrapper; a
        // null wrapper, meaning a first attach, always passes.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            BoxDiscoveryFragment_GeneratedInjector injector = (BoxDiscoveryFragment_GeneratedInjector)generatedComponent();
            // Fails early if this is not a BoxDiscoveryFragment
            BoxDiscoveryFragment fragment = (BoxDiscoveryFragment)this;
            injector.injectBoxDiscoveryFragment();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt-provided view models are created by the Hilt factory, and everything else falls
        // back to the superclass's factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Only the first callers take the lock; the second null check inside stops two threads
        // from each building a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            // Skipped once a wrapper exists, so the first host context stays in use;
            // onAttach(Activity) therefore checks for a changed activity.
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
