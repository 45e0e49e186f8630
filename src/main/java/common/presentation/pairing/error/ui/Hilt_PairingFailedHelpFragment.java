/*
 * Base class that wires the pairing-failed help dialog fragment into Hilt dependency injection. It
 * lazily builds one FragmentComponentManager per instance and wraps the host context so that
 * getContext and inflated views resolve bindings through that component. It also supplies a view
 * model factory backed by the same component. Injection runs on the first attach call that reaches
 * it, guarded by the injected flag, and a later attach to a different activity fails the state
 * check. initializeComponentContext must run before getContext can return a non-null wrapper.
 */
package common.presentation.pairing.error.ui;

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

public abstract class Hilt_PairingFailedHelpFragment extends AppBarDialogFragment
        implements GeneratedComponentManager {
    /**
     * Wrapper around the host context. It is created once, on the first attach, and then kept,
     * including after the fragment is detached.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Volatile so that a thread seeing a non-null manager in the unlocked check also sees it fully
     * constructed.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Only ever set inside initializeComponentContext, so it can be true only once
     * componentContext exists.
     */
    public boolean disableGetContextFix;
    /**
     * Set before the injector runs and never reset, so each instance is injected at most once,
     * even across repeated attaches.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked test skips the lock once the manager exists, and
        // the locked test stops two threads from both creating one.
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
        // With the fix on, a detached fragment (null base context) reports null. With it off, the
        // earlier wrapper is returned even after detach, because the wrapper is never cleared.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that view models requested by this fragment can be built
        // from the Hilt component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // Runs only once, so the wrapper and the fix flag both reflect the context present at that
        // first call.
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Either attach override may reach this point first; the shared flag ensures that only
        // that first one injects.
        if (!injected) {
            injected = true;
            PairingFailedHelpFragment_GeneratedInjector injector = (PairingFailedHelpFragment_GeneratedInjector) generatedComponent();
            // Checks that this is the concrete fragment before injecting.
            PairingFailedHelpFragment fragment = (PairingFailedHelpFragment) this;
            injector.injectPairingFailedHelpFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a component-aware context so views inflated for this fragment
        // can look up bindings through it.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A null wrapper means this is the first attach. Otherwise this throws if the earlier
        // wrapper belongs to another activity, for example a fragment kept alive and attached to a
        // recreated activity.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            PairingFailedHelpFragment_GeneratedInjector injector = (PairingFailedHelpFragment_GeneratedInjector) generatedComponent();
            // Checks that this is the concrete fragment before injecting.
            PairingFailedHelpFragment fragment = (PairingFailedHelpFragment) this;
            injector.injectPairingFailedHelpFragment();
        }
    }
}
