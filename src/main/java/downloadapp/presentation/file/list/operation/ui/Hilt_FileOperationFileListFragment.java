/*
 * Gives a plain Fragment that shows file_list_fragment a Hilt fragment component. It injects its
 * fields through FileOperationFileListFragment_GeneratedInjector at most once, on whichever
 * onAttach overload runs first. The first attach creates a context wrapper. getContext returns
 * that wrapper, and onGetLayoutInflater clones the inflater into a second wrapper, so code
 * reaching the context or inflated views can reach the component. The component itself is built
 * lazily under a lock, and view models come through a Hilt-wrapped factory.
 */
package downloadapp.presentation.file.list.operation.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import fr.evlevel.download.R;

public abstract class Hilt_FileOperationFileListFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_FileOperationFileListFragment() {
        // Passing the layout id makes the base Fragment inflate file_list_fragment as its view by
        // default.
        super(R.layout.file_list_fragment);
    }
    @Override
    public final Object generatedComponent() {
        // The volatile field lets readers skip the lock once the manager is set; the recheck
        // inside componentManagerLock ensures only one FragmentComponentManager is ever assigned.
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
        // Returns null while detached, as an unwrapped fragment would, unless the flag read at
        // initialization disabled that behaviour.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the base factory so view models can receive injected dependencies, keeping the base
    // factory as fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        }
    public final void initializeComponentContext() {
        // Only the first call builds the wrapper and reads the flag; later calls are no-ops, so
        // the activity it holds is the first one attached.
        if (componentContext == null) {
            componentContext =
                    (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(
                    super.getContext());
        }
    }
    @Override
    public final void onAttach(Context context) {
        // Calling super first makes super.getContext() non-null before initializeComponentContext
        // wraps it.
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
        // Marking injected before the call keeps the second onAttach overload from injecting again
        // during the same attach.
        injected = true;
        ((FileOperationFileListFragment_GeneratedInjector) generatedComponent()).injectFileOperationFileListFragment();
        }
    }
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a wrapper bound to this fragment, so inflated views can find
        // the fragment's component.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }


    
    @SuppressWarnings({
            "MissingSuperCall", "deprecation", "nullness:super.call.missing"
    })
    @Override
    public final void onAttach(Activity activity) {
    super.onAttach(activity);
        // Fails if an earlier attach recorded a different activity in componentContext; a null
        // componentContext, or the same activity, passes.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );
        initializeComponentContext();
        if (!injected) {
        injected = true;
        ((FileOperationFileListFragment_GeneratedInjector) generatedComponent()).injectFileOperationFileListFragment();
        }
    }
    }
