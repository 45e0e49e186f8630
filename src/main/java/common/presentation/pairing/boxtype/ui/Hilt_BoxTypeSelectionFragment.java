/*
 * Lets Hilt inject BoxTypeSelectionFragment, building on AppBarFragment. When attached, it creates
 * a fragment-bound context wrapper. It also creates, on first demand, one
 * FragmentComponentManager, whose component runs the injector exactly once per instance.
 * getContext exposes that wrapper, and inflated views get their own fragment-bound wrapper. The
 * default view-model factory is routed through Hilt, so the fragment, its views and its view
 * models all resolve from the same component.
 */
package common.presentation.pairing.boxtype.ui;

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

public abstract class Hilt_BoxTypeSelectionFragment extends AppBarFragment implements GeneratedComponentManager {
    /**
     * False until the first initialization sets it with componentContext; while false, getContext
     * reports null when no host context exists.
     */
    public boolean disableGetContextFix;
    /**
     * Marked true before the injector call, ensuring one injection per instance across re-attaches
     * and both attach paths.
     */
    public boolean injected = false;
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public final Object componentManagerLock = new Object();
    /**
     * Volatile so that lock-free reads in generatedComponent never see a partly built manager;
     * componentManagerLock ensures a single instance.
     */
    public volatile FragmentComponentManager componentManager;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Must run after super.onAttach, because the wrapper wraps super.getContext(), which is
        // null before attach.
        initializeComponentContext();
        if (!injected) {
            injected = true;
            // Casting the component to this class's injector interface fails at once if the
            // component lacks it.
            BoxTypeSelectionFragment_GeneratedInjector injector = (BoxTypeSelectionFragment_GeneratedInjector)generatedComponent();
            // Fails early if this is not a BoxTypeSelectionFragment
            BoxTypeSelectionFragment fragment = (BoxTypeSelectionFragment)this;
            // The injector method is called without arguments, after the subclass cast has
            // succeeded.
            injector.injectBoxTypeSelectionFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned into a fragment-bound wrapper so that inflated views can obtain
        // the fragment component.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        // A detached fragment gets null here despite the wrapper being kept, unless the flag
        // disabled this check.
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
        // A stored wrapper from a different activity fails the check; a first attach, or a
        // re-attach to the same activity, passes.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            BoxTypeSelectionFragment_GeneratedInjector injector = (BoxTypeSelectionFragment_GeneratedInjector)generatedComponent();
            // Fails early if this is not a BoxTypeSelectionFragment
            BoxTypeSelectionFragment fragment = (BoxTypeSelectionFragment)this;
            injector.injectBoxTypeSelectionFragment();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory remains the delegate for view models the Hilt factory does not
        // create.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // The lock is only entered while the manager is still null, and rechecking inside it
        // ensures that only one manager is ever built.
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
            // Guarded by the null check, so the first context is kept for good; onAttach(Activity)
            // verifies that the activity has not changed.
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
