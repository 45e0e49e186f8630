/*
 * Prepares BoxNotDiscoveredFragment for Hilt injection on top of AppBarDialogFragment rather than
 * a plain app-bar fragment. Attaching wraps the host context in a fragment-bound wrapper. The same
 * step creates, on first use, a single FragmentComponentManager, whose component injects the
 * subclass once. getContext returns that wrapper, and the layout inflater is cloned into another
 * fragment-bound wrapper. View models come from a Hilt-backed factory, so the dialog's views and
 * view models share one fragment component.
 */
package common.presentation.pairing.boxdiscovery.notdiscovered.ui;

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

public abstract class Hilt_BoxNotDiscoveredFragment extends AppBarDialogFragment implements GeneratedComponentManager {
    /**
     * Evaluated together with componentContext and false before then, so getContext returns null
     * for a dialog fragment that has no host context.
     */
    public boolean disableGetContextFix;
    /**
     * Set ahead of injection so that repeated attaches, or both onAttach overloads running, inject
     * this instance only once.
     */
    public boolean injected = false;
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public final Object componentManagerLock = new Object();
    /**
     * Volatile so that reads outside the lock in generatedComponent see a fully built manager;
     * creation happens once, under componentManagerLock.
     */
    public volatile FragmentComponentManager componentManager;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Has to come after super.onAttach, since the wrapper is built from the context that
        // super.getContext() returns only after attach.
        initializeComponentContext();
        if (!injected) {
            injected = true;
            // The component is cast to this injector interface, so the cast fails if the component
            // does not provide it.
            BoxNotDiscoveredFragment_GeneratedInjector injector = (BoxNotDiscoveredFragment_GeneratedInjector)generatedComponent();
            // Fails early if this is not a BoxNotDiscoveredFragment
            BoxNotDiscoveredFragment fragment = (BoxNotDiscoveredFragment)this;
            // Injection happens through the injector's no-argument method, after the subclass type
            // check.
            injector.injectBoxNotDiscoveredFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a fragment-bound wrapper, so views inflated inside the
        // dialog can reach the fragment component.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        // After detach the host context is null, so this returns null even though the wrapper is
        // kept, unless the flag disabled this check.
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
        // Fails if the wrapper already belongs to another activity; a first attach, with a null
        // wrapper, or a same-activity attach goes through.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            BoxNotDiscoveredFragment_GeneratedInjector injector = (BoxNotDiscoveredFragment_GeneratedInjector)generatedComponent();
            // Fails early if this is not a BoxNotDiscoveredFragment
            BoxNotDiscoveredFragment fragment = (BoxNotDiscoveredFragment)this;
            injector.injectBoxNotDiscoveredFragment();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the delegate, used for view models the Hilt
        // factory does not handle.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking keeps the lock off the usual path; the inner check prevents a
        // second manager when two threads race.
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
            // Only the first call builds the wrapper, and later attaches reuse it; hence the
            // same-activity check in onAttach(Activity).
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
