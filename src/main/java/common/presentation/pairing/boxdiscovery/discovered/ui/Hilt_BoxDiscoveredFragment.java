/*
 * Connects BoxDiscoveredFragment to Hilt by way of AppBarFragment. On attach it wraps the host
 * context in a wrapper bound to this fragment and lazily creates a single
 * FragmentComponentManager. It then uses that manager's component once to inject the subclass. The
 * wrapped context is returned by getContext, and the layout inflater is re-bound to a
 * fragment-bound wrapper. The default view-model factory is routed through Hilt, so later views
 * and view models draw on the same fragment component.
 */
package common.presentation.pairing.boxdiscovery.discovered.ui;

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

public abstract class Hilt_BoxDiscoveredFragment extends AppBarFragment implements GeneratedComponentManager {
    /**
     * Read only together with componentContext, so it keeps its default of false until the first
     * attach; while false, getContext returns null whenever the host context is null.
     */
    public boolean disableGetContextFix;
    /**
     * Set before injecting, so each instance is injected at most once, even if both onAttach
     * overloads run or the fragment attaches again.
     */
    public boolean injected = false;
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public final Object componentManagerLock = new Object();
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a fully built manager;
     * it is created only once, under componentManagerLock.
     */
    public volatile FragmentComponentManager componentManager;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Must follow super.onAttach, because the wrapper is built from super.getContext(), which
        // is only set once the fragment is attached.
        initializeComponentContext();
        if (!injected) {
            injected = true;
            // The component is cast to this class's injector, and the cast to
            // BoxDiscoveredFragment fails at once if some other class extends this base.
            BoxDiscoveredFragment_GeneratedInjector injector = (BoxDiscoveredFragment_GeneratedInjector)generatedComponent();
            injector.injectBoxDiscoveredFragment((BoxDiscoveredFragment)this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get a context wrapping the inflater's own context and
        // tied to this fragment, so view-level injection reaches the fragment component.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        // Once the fragment is detached, super.getContext() is null and this returns null, even
        // though componentContext stays set; that holds unless the flag read at initialization
        // disabled the check.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    @Deprecated
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails with the message if a wrapper already exists for a different activity; a first
        // attach, or a re-attach to the same activity, passes.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            BoxDiscoveredFragment_GeneratedInjector injector = (BoxDiscoveredFragment_GeneratedInjector)generatedComponent();
            injector.injectBoxDiscoveredFragment((BoxDiscoveredFragment)this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is layered over the superclass factory, which stays the fallback for view
        // models Hilt does not provide.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the usual path reads the volatile field without a lock, and the
        // inner check stops a racing thread from creating a second manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            // Runs only while componentContext is null, so later attaches keep this first wrapper;
            // that is why onAttach(Activity) checks that the activity is unchanged.
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
