/*
 * Base for RaidTypeFragment that adds Hilt injection to AppBarDialogFragment. The first attach
 * creates a context wrapper from the host context, then gets the component from a lazily built
 * FragmentComponentManager and injects once, guarded by injected. The wrapper replaces the host
 * context in getContext and backs the inflater from onGetLayoutInflater, while the view model
 * factory is wrapped by Hilt's fragment factory.
 */
package downloadapp.presentation.onboarding.raid.type.ui;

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

public abstract class Hilt_RaidTypeFragment extends AppBarDialogFragment implements GeneratedComponentManager {
    /**
     * Built once from the first host context and never replaced; onAttach(Activity) checks new
     * attaches against the activity behind it.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * False until the wrapper is built; read from the host context at that moment and never
     * refreshed.
     */
    public boolean disableGetContextFix;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Checked again under the lock because another thread may have built the manager
                // between the first check and taking the lock.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Null only when there is no host context and the fix is enabled; with the fix disabled
        // the existing wrapper keeps being returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the fragment's own default factory, passed in as the delegate, so view models can
        // be supplied from the Hilt component.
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
        if (!injected) {
            // Flipped before injecting, so when onAttach(Context) and onAttach(Activity) both run,
            // the members are injected once.
            injected = true;
            RaidTypeFragment_GeneratedInjector injector = (RaidTypeFragment_GeneratedInjector) generatedComponent();
            RaidTypeFragment fragment = (RaidTypeFragment) this;
            injector.injectRaidTypeFragment();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return result.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails with IllegalStateException if the existing wrapper belongs to a different activity
        // from the one now attaching.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        initializeComponentContext();
        if (!injected) {
            injected = true;
            RaidTypeFragment_GeneratedInjector injector = (RaidTypeFragment_GeneratedInjector) generatedComponent();
            RaidTypeFragment fragment = (RaidTypeFragment) this;
            injector.injectRaidTypeFragment();
        }
    }
}
