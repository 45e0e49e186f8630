/*
 * Connects DiskConfirmFragment, an AppBarFragment, to Hilt injection. The first onAttach wraps the
 * host context, and generatedComponent lazily creates the FragmentComponentManager whose component
 * is cast to DiskConfirmFragment_GeneratedInjector to inject once. The wrapper is then returned
 * from getContext and used for inflated views. Default view models are resolved through Hilt's
 * fragment factory.
 */
package downloadapp.presentation.onboarding.disk.confirm.ui;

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

public abstract class Hilt_DiskConfirmFragment extends AppBarFragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Volatile so the lock-free read in generatedComponent sees the manager only once it is fully
     * built.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking keeps the component manager to a single instance even with
        // concurrent calls.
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
        // A null super context means detached; null is returned then unless disableGetContextFix,
        // read at first init, is true.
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
        // The null guard means reattaching keeps the first wrapper, which onAttach(Activity)
        // checks against the new activity.
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Set before injecting so the other onAttach overload, which super may call, skips a
        // second injection.
        if (!injected) {
            injected = true;
            DiskConfirmFragment_GeneratedInjector injector = (DiskConfirmFragment_GeneratedInjector) generatedComponent();
            DiskConfirmFragment fragment = (DiskConfirmFragment) this;
            injector.injectDiskConfirmFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater so inflated views resolve this fragment's component through the
        // wrapper.
        return layoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = componentContext;
        // Throws IllegalStateException if a wrapper already exists for a different activity, as
        // with a retained fragment.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            DiskConfirmFragment_GeneratedInjector injector = (DiskConfirmFragment_GeneratedInjector) generatedComponent();
            DiskConfirmFragment fragment = (DiskConfirmFragment) this;
            injector.injectDiskConfirmFragment();
        }
    }
}
