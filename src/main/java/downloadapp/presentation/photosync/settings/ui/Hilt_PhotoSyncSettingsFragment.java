/*
 * Adds Hilt injection to the photo sync settings screen, an app-bar fragment, and runs injection
 * once during attach. Attaching first creates a context wrapper, then fetches the lazily built
 * component and casts it to the settings injector to inject. getContext, layout inflation and the
 * default view model factory all hand out Hilt-wrapped versions of what the base fragment gives.
 * The wrapper and the injected flag are fields shared by both onAttach overloads, so whichever
 * runs first does the work.
 */
package downloadapp.presentation.photosync.settings.ui;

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

public abstract class Hilt_PhotoSyncSettingsFragment extends AppBarFragment implements GeneratedComponentManager {
    /**
     * Created once and reused; getContext hands this out rather than the host context itself.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;

    /**
     * Volatile so threads reading it without the lock see a completely built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Taken from the host context when the wrapper is built; false means getContext returns null
     * when the base context is absent.
     */
    public boolean disableGetContextFix;
    /**
     * Guards against injecting twice when both attach callbacks run for one attach.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking keeps creation to one manager while sparing the lock once it
        // exists.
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
        // Once detached the base context is null, so this returns null unless the fix flag was
        // read as true, which keeps returning the old wrapper.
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
     * Only the first call builds anything; getContext calls it only while the base context exists,
     * because the flag is false until this has run.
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
        // The base onAttach(Context) may have called onAttach(Activity) first, which already
        // injected; the flag prevents a repeat.
        if (!injected) {
            injected = true;
            PhotoSyncSettingsFragment_GeneratedInjector injector = (PhotoSyncSettingsFragment_GeneratedInjector) generatedComponent();
            PhotoSyncSettingsFragment fragment = ((PhotoSyncSettingsFragment) this);
            injector.injectPhotoSyncSettingsFragment();
        }
    }
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones with a freshly built wrapper on every call rather than componentContext, so
        // inflated views resolve through this fragment.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContext = componentContext;
        // A previously built wrapper must belong to the activity being attached, otherwise the
        // stale context check fails.
        Preconditions.checkState(fragmentContext == null || FragmentComponentManager.findActivity(fragmentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            PhotoSyncSettingsFragment_GeneratedInjector injector = (PhotoSyncSettingsFragment_GeneratedInjector) generatedComponent();
            PhotoSyncSettingsFragment fragment = ((PhotoSyncSettingsFragment) this);
            injector.injectPhotoSyncSettingsFragment();
        }
    }
}
