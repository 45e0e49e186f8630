/*
 * Hooks the authentication help dialog fragment into Hilt. It lazily builds a fragment component,
 * wraps the host context so lookups resolve through that component, and runs member injection on
 * the first attach. Both attach overloads follow the same order: build the context wrapper, then
 * fetch the component and call its injector. The same wrapper backs getContext and the layout
 * inflater.
 */
package common.presentation.more.security.help.ui;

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

public abstract class Hilt_AuthenticationHelpFragment extends AppBarDialogFragment implements GeneratedComponentManager {
    /**
     * Built once by initializeComponentContext and then reused. A later attach therefore still
     * sees the first host, which the activity check below guards against.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;

    public final Object componentManagerLock = new Object();

    public volatile FragmentComponentManager componentManager;

    public boolean disableGetContextFix;

    /**
     * Raised before the injector call, so the second attach overload or a reattach skips
     * injection.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field. The outer check avoids locking once the
        // manager exists, and the inner check keeps two threads from each creating one.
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
        // While the fix is on, a fragment without a base context reports null rather than a
        // wrapper around a host it has left. Once the flag reads true, the cached wrapper is
        // returned instead.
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
            injected = true;
            AuthenticationHelpFragment_GeneratedInjector injector = ((AuthenticationHelpFragment_GeneratedInjector) generatedComponent());
            AuthenticationHelpFragment fragment = (AuthenticationHelpFragment) this;
            injector.injectAuthenticationHelpFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around a Hilt wrapper so that views inflated for this fragment can
        // reach its component.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
        // An existing wrapper must belong to the activity now attaching; otherwise the check
        // fails, because the cached wrapper would still point at the old host.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            AuthenticationHelpFragment_GeneratedInjector injector = ((AuthenticationHelpFragment_GeneratedInjector) generatedComponent());
            AuthenticationHelpFragment fragment = (AuthenticationHelpFragment) this;
            injector.injectAuthenticationHelpFragment();
        }
    }
}
