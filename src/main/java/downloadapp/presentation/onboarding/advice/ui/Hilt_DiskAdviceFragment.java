/*
 * Connects the DiskAdviceFragment screen, an AdviceFragment, to Hilt injection. onAttach wraps the
 * host context once, creates the component manager on first use and casts its component to
 * DiskAdviceFragment_GeneratedInjector for a single injection. The wrapper is then returned from
 * getContext and passed to inflated views. Default view models come through Hilt's fragment
 * factory, which wraps the factory from super.
 */
package downloadapp.presentation.onboarding.advice.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import fr.evlevel.lib.ui.components.advice.ui.AdviceFragment;

public abstract class Hilt_DiskAdviceFragment extends AdviceFragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Volatile so the unlocked null test in generatedComponent never sees a half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Checked twice: once without the lock for speed, again inside it so only one manager is
        // ever created.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach or after detach super has no context; returning null then avoids building
        // a wrapper on a null base, unless the fix is disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
            this,
            super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // Guarded by null, so the first attach fixes both the wrapper and disableGetContextFix for
        // the fragment's lifetime.
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Both onAttach overloads may run for one attach; the flag is set before the call so
        // injection happens once.
        if (!injected) {
            injected = true;
            DiskAdviceFragment_GeneratedInjector injector = (DiskAdviceFragment_GeneratedInjector) generatedComponent();
            DiskAdviceFragment fragment = (DiskAdviceFragment) this;
            injector.injectDiskAdviceFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone makes views inflated through this inflater see a context wrapper bound to this
        // fragment.
        return layoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = componentContext;
        // Fails with IllegalStateException if an existing wrapper belongs to a different activity,
        // as happens when a fragment is retained.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            DiskAdviceFragment_GeneratedInjector injector = (DiskAdviceFragment_GeneratedInjector) generatedComponent();
            DiskAdviceFragment fragment = (DiskAdviceFragment) this;
            injector.injectDiskAdviceFragment();
        }
    }
}
