/*
 * Adds Hilt dependency injection to an app-bar dialog fragment, injecting it once when it
 * attaches. Attaching builds a wrapped context once, and getContext hands out that wrapper instead
 * of the raw host context. The component manager is created lazily behind a lock, and its
 * component is cast to this fragment's injector interface. Layout inflation and the default view
 * model factory also go through Hilt's managers, so views and view models see the fragment's
 * component.
 */
package downloadapp.presentation.photosync.permission.ui;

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

public abstract class Hilt_SettingsPhotoSyncPermissionFragment extends AppBarDialogFragment implements GeneratedComponentManager {
    /**
     * Wrapper around the host context, built on first need and kept from then on; getContext
     * returns it in place of the base context.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;

    /**
     * Volatile so the unlocked null check in generatedComponent only sees a manager that another
     * thread has fully built.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Read from the host context at the same moment componentContext is built; while false,
     * getContext reports null whenever the base fragment has no context.
     */
    public boolean disableGetContextFix;
    /**
     * Set before injection runs, so whichever onAttach overload runs second skips injecting.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock is taken only while the manager is missing, and the
        // inner check stops two threads from each building one.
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
        // With no base context, for example after detach, null is returned unless the flag was
        // read as true, in which case the wrapper built earlier is still returned.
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
     * Builds the wrapper at most once. The flag can only become true here, so getContext reaches
     * this build step only while the base context is present.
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
        // The base onAttach(Context) can already have called onAttach(Activity), which injects, so
        // the flag limits injection to a single run.
        if (!injected) {
            injected = true;
            SettingsPhotoSyncPermissionFragment_GeneratedInjector injector = (SettingsPhotoSyncPermissionFragment_GeneratedInjector) generatedComponent();
            SettingsPhotoSyncPermissionFragment fragment = ((SettingsPhotoSyncPermissionFragment) this);
            injector.injectSettingsPhotoSyncPermissionFragment();
        }
    }
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is made on each call instead of reusing componentContext, so inflated
        // views get a context tied to this fragment.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContext = componentContext;
        // A wrapper kept from an earlier attach must belong to this same activity; reattaching to
        // another activity fails here instead of keeping a stale context.
        Preconditions.checkState(fragmentContext == null || FragmentComponentManager.findActivity(fragmentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            SettingsPhotoSyncPermissionFragment_GeneratedInjector injector = (SettingsPhotoSyncPermissionFragment_GeneratedInjector) generatedComponent();
            SettingsPhotoSyncPermissionFragment fragment = ((SettingsPhotoSyncPermissionFragment) this);
            injector.injectSettingsPhotoSyncPermissionFragment();
        }
    }
}
