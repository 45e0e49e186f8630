/*
 * Adds Hilt injection to the network usage picker, a full-screen picker dialog fragment, and
 * injects it once on attach. The first attach builds a context wrapper, and getContext returns
 * that wrapper for as long as the base context exists. A lock guards the lazy creation of the
 * component manager, whose component is cast to the picker's injector interface. Inflated views
 * and the default view model factory are routed through Hilt's managers as well.
 */
package downloadapp.presentation.photosync.settings.ui;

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

import fr.evlevel.lib.ui.components.picker.ui.PickerFullScreenDialogFragment;

public abstract class Hilt_NetworkUsagePicker extends PickerFullScreenDialogFragment implements GeneratedComponentManager {
    /**
     * Built once on first attach or getContext call, then returned by getContext instead of the
     * base context.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;

    /**
     * Volatile pairs with the lock so a half-built manager is never seen by the unlocked check.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Only set during initializeComponentContext; while false, a missing base context makes
     * getContext return null.
     */
    public boolean disableGetContextFix;
    /**
     * Shared by both onAttach overloads so injection happens once per instance.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The lock is skipped once the manager exists; the second check inside the lock stops
        // duplicate managers under contention.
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
        // Returning null mirrors the base fragment when detached; if the flag is true the earlier
        // wrapper is returned even then.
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

    /**
     * No-op after the first build, so the wrapper and the flag stay tied to the first host context
     * seen.
     */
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
        // When hosted by an activity, super.onAttach(context) may already have run the Activity
        // overload and injected, and this check skips a second run.
        if (!injected) {
            injected = true;
            NetworkUsagePicker_GeneratedInjector injector = (NetworkUsagePicker_GeneratedInjector) generatedComponent();
            NetworkUsagePicker fragment = ((NetworkUsagePicker) this);
            injector.injectNetworkUsagePicker();
        }
    }
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater's own context anew, independent of componentContext.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContext = componentContext;
        // Fails if an existing wrapper points at a different activity, since a fragment kept
        // across activities would otherwise keep the old one.
        Preconditions.checkState(fragmentContext == null || FragmentComponentManager.findActivity(fragmentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            NetworkUsagePicker_GeneratedInjector injector = (NetworkUsagePicker_GeneratedInjector) generatedComponent();
            NetworkUsagePicker fragment = ((NetworkUsagePicker) this);
            injector.injectNetworkUsagePicker();
        }
    }
}
