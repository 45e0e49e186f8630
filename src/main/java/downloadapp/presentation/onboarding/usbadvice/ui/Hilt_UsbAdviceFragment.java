/*
 * Adds Hilt injection to AdviceFragment for UsbAdviceFragment. Attach builds the context wrapper,
 * then generatedComponent lazily creates the FragmentComponentManager. Its component, cast to
 * UsbAdviceFragment_GeneratedInjector, receives this fragment for injection once. Contexts and
 * inflaters handed out afterwards are wrappers tied to this fragment.
 */
package downloadapp.presentation.onboarding.usbadvice.ui;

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

public abstract class Hilt_UsbAdviceFragment extends AdviceFragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Created at most once by generatedComponent; volatile so readers outside the lock only see it
     * once it is fully built.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean disableGetContextFix;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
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
        // For example, when detached with the fix enabled the super context is null, so null is
        // returned; while attached, the wrapper from the first attach is returned.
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
        // The null guard lets both onAttach overloads and getContext call this repeatedly without
        // rebuilding the wrapper.
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Flipped first so a later attach callback skips this; the injector then receives this
        // fragment so its members are set.
        if (!injected) {
            injected = true;
            ((UsbAdviceFragment_GeneratedInjector) generatedComponent()).injectUsbAdviceFragment((UsbAdviceFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // cloneInContext gives a copy of the inflater that uses a new fragment-linked wrapper of
        // the inflater's own context.
        return result.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // A first attach passes because no wrapper exists yet; a later attach must come from the
        // same activity, or an IllegalStateException is thrown.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((UsbAdviceFragment_GeneratedInjector) generatedComponent()).injectUsbAdviceFragment((UsbAdviceFragment) this);
        }
    }
}
