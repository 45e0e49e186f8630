/*
 * Adds Hilt injection to a plain Fragment whose view is storage_list_fragment. Injection goes
 * through FileOperationPartitionListFragment_GeneratedInjector, called once behind the injected
 * flag from whichever onAttach overload runs first. On first attach the host context is wrapped
 * and cached in componentContext. getContext returns that wrapper, and onGetLayoutInflater builds
 * a separate one from its inflater. Both tie views and callers to the component that
 * generatedComponent creates lazily under componentManagerLock. View models are obtained through
 * Hilt's fragment factory around the inherited one.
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

public abstract class Hilt_FileOperationPartitionListFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_FileOperationPartitionListFragment() {
        // The layout id tells the base Fragment to inflate storage_list_fragment as the default
        // view.
        super(R.layout.storage_list_fragment);
    }
    @Override
    public final Object generatedComponent() {
        // componentManager is volatile so a thread that sees it set can skip the lock; the inner
        // check makes the assignment happen once.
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
        // A detached fragment yields null here, unless the fix flag recorded at initialization is
        // set.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Routes view-model creation through Hilt, with the inherited factory as the fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        }
    public final void initializeComponentContext() {
        // Runs only until the wrapper exists, so the flag and wrapper reflect the first attached
        // context.
        if (componentContext == null) {
            componentContext =
                    (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(
                    super.getContext());
        }
    }
    @Override
    public final void onAttach(Context context) {
        // super.onAttach must come first so the wrapped context is the attached one, not null.
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
        // The flag prevents a second injection when both onAttach overloads fire for one attach.
        injected = true;
        ((FileOperationPartitionListFragment_GeneratedInjector) generatedComponent()).injectFileOperationPartitionListFragment();
        }
    }
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning into a fragment-bound wrapper lets inflated views look up this fragment's
        // component.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }


    
    @SuppressWarnings({
            "MissingSuperCall", "deprecation", "nullness:super.call.missing"
    })
    @Override
    public final void onAttach(Activity activity) {
    super.onAttach(activity);
        // Checks that a reattach targets the activity already held in componentContext; otherwise
        // it fails with the message below before any injection.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );
        initializeComponentContext();
        if (!injected) {
        injected = true;
        ((FileOperationPartitionListFragment_GeneratedInjector) generatedComponent()).injectFileOperationPartitionListFragment();
        }
    }
    }
