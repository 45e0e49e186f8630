/*
 * Hilt injection base for FileOpenFragment on top of AppCompatDialogFragment. Either constructor
 * only sets up the lock and the injected flag. Nothing is built until attach, when the wrapper is
 * created from the host context and the component from a lazily made FragmentComponentManager
 * injects the fragment once. getContext, onGetLayoutInflater and the view model factory then go
 * through this fragment's wrapper and Hilt.
 */
package downloadapp.presentation.open.other.openwith.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_FileOpenFragment extends AppCompatDialogFragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards only the creation of componentManager in generatedComponent.
     */
    public final Object componentManagerLock;
    public boolean disableGetContextFix;
    public boolean injected;

    public Hilt_FileOpenFragment() {
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    /**
     * Passes the layout id to AppCompatDialogFragment; the lock and injected flag are set the same
     * way as in the no-argument constructor.
     */
    public Hilt_FileOpenFragment(int contentLayoutId) {
        super(contentLayoutId);
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    public final Object generatedComponent() {
        // Created on the first call, normally from onAttach; the lock together with the volatile
        // field keeps creation to a single manager across threads.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final android.content.Context getContext() {
        // Returns the wrapper while attached; with no host context it returns null unless the fix
        // was found disabled when the wrapper was built.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read in the same first call as the wrapper, so its value depends only on the first
            // host context.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // The wrapper is created before the component is requested, and the flag keeps injection
        // to one run when both attach overloads are called.
        if (!this.injected) {
            this.injected = true;
            FileOpenFragment_GeneratedInjector injector = (FileOpenFragment_GeneratedInjector) generatedComponent();
            FileOpenFragment fragment = (FileOpenFragment) this;
            injector.injectFileOpenFragment();
        }
    }

    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater's context anew rather than reusing componentContext.
        return result.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(result, this));
    }

    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects an attach to an activity other than the one the wrapper was built for by
        // throwing IllegalStateException.
        Preconditions.checkState(
                this.componentContext == null
                        || FragmentComponentManager.findActivity(this.componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            FileOpenFragment_GeneratedInjector injector = (FileOpenFragment_GeneratedInjector) generatedComponent();
            FileOpenFragment fragment = (FileOpenFragment) this;
            injector.injectFileOpenFragment();
        }
    }
}
