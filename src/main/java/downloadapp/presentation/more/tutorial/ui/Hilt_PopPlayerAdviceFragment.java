/*
 * Connects the PopPlayerAdviceFragment advice dialog to Hilt dependency injection. On first attach
 * it wraps the host context, lazily builds a FragmentComponentManager and casts its component to
 * PopPlayerAdviceFragment_GeneratedInjector to inject once. getContext and onGetLayoutInflater
 * hand out wrappers bound to this fragment so lookups and inflated views reach its component. View
 * models come through Hilt's fragment factory.
 */
package downloadapp.presentation.more.tutorial.ui;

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

import fr.evlevel.lib.ui.components.advice.ui.AdviceDialogFragment;

public abstract class Hilt_PopPlayerAdviceFragment extends AdviceDialogFragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Built lazily under componentManagerLock; volatile so a thread that skips the lock sees a
     * fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer test skips the lock once set, the inner one stops two
        // threads each creating a manager.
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
        // After detach super.getContext() is null, so this returns null unless
        // disableGetContextFix is true, in which case the wrapper from the first attach is
        // returned.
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
        // Only the first call builds the wrapper and reads the flag; later attaches reuse both.
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // super.onAttach(context) can call onAttach(Activity) too, so this flag keeps injection to
        // a single run.
        if (!injected) {
            injected = true;
            PopPlayerAdviceFragment_GeneratedInjector injector = (PopPlayerAdviceFragment_GeneratedInjector) generatedComponent();
            PopPlayerAdviceFragment fragment = (PopPlayerAdviceFragment) this;
            injector.injectPopPlayerAdviceFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto a wrapper around itself so inflated views can reach this
        // fragment's component.
        return layoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = componentContext;
        // A retained fragment reattached to a new activity would keep a wrapper for the old one;
        // checkState throws IllegalStateException.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            PopPlayerAdviceFragment_GeneratedInjector injector = (PopPlayerAdviceFragment_GeneratedInjector) generatedComponent();
            PopPlayerAdviceFragment fragment = (PopPlayerAdviceFragment) this;
            injector.injectPopPlayerAdviceFragment();
        }
    }
}
