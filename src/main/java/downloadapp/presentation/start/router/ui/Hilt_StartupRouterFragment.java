/*
 * Adds Hilt dependency injection to a fragment built on AppBarFragment. The first attach creates a
 * context wrapper and, on demand, the component manager, then injects once through
 * StartupRouterFragment_GeneratedInjector. getContext and onGetLayoutInflater return contexts
 * based on that wrapper, so the fragment's component is reachable from its context and inflated
 * views.
 */
package downloadapp.presentation.start.router.ui;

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

public abstract class Hilt_StartupRouterFragment extends AppBarFragment implements GeneratedComponentManager  {

    /**
     * Created lazily by initializeComponentContext and kept for the life of the instance.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;

    /**
     * Set from the host context when the wrapper is made; true means getContext still returns the
     * wrapper once detached.
     */
    public boolean disableGetContextFix;

    /**
     * Volatile so the double-checked locking in generatedComponent never exposes a half-built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Flipped before the injector call so both onAttach overloads inject only once.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager  == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With the fix enabled, a fragment with no host context returns null instead of the
        // wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }

        this.initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the platform default factory for Hilt's fragment factory to wrap.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            // Skipped once a wrapper exists, so the first host context stays bound;
            // onAttach(Activity) checks this.
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        this.initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((StartupRouterFragment_GeneratedInjector) this.generatedComponent()).injectStartupRouterFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with this clone get the wrapper as context and so reach the fragment's
        // component.
        return layoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException when the stored wrapper's activity differs from the newly
        // attached one.
        Preconditions.checkState(
                this.componentContext == null
                        || FragmentComponentManager.findActivity(this.componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((StartupRouterFragment_GeneratedInjector) this.generatedComponent()).injectStartupRouterFragment();
        }
    }
}
