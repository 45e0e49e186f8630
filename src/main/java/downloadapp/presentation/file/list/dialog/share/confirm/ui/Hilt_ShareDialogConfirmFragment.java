/*
 * Connects an AppBarDialogFragment to Hilt's fragment component. On attach it wraps the host
 * context, builds the component once, and casts it to ShareDialogConfirmFragment_GeneratedInjector
 * to inject fields at most once. getContext and the layout inflater hand out the wrapped context,
 * so views built from them can reach the same component. The view-model factory is routed through
 * Hilt. The componentContext wrapper, the lazily built componentManager and the injected flag are
 * shared by all these methods and are filled in on the first attach.
 */
package downloadapp.presentation.file.list.dialog.share.confirm.ui;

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

public abstract class Hilt_ShareDialogConfirmFragment extends AppBarDialogFragment implements GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once the manager is set, and
        // the second check under componentManagerLock keeps two threads from each building a
        // FragmentComponentManager.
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
        // Before attach super.getContext() is null; disableGetContextFix is still false then, so
        // null is returned instead of a wrapper around no context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the base factory to Hilt, which wraps it so view models can be created with injected
    // dependencies.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        }
    public final void initializeComponentContext() {
        // Builds the wrapper only once per instance; later attaches keep it, and
        // onAttach(Activity) checks the activity against it.
        if (componentContext == null) {
            componentContext =
                    (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(
                    super.getContext());
        }
    }
    @Override
    public final void onAttach(Context context) {
        // super.onAttach comes first so super.getContext() is set before it is wrapped.
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
        // The flag is set before the inject call, and both onAttach overloads test it, so when
        // both run for one attach the fields are injected only once.
        injected = true;
        ((ShareDialogConfirmFragment_GeneratedInjector) generatedComponent()).injectShareDialogConfirmFragment();
        }
    }
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater into a wrapper context so views inflated for this dialog see the
        // fragment's component.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }


    
    @SuppressWarnings({
            "MissingSuperCall", "deprecation", "nullness:super.call.missing"
    })
    @Override
    public final void onAttach(Activity activity) {
    super.onAttach(activity);
        // Example: on the first attach componentContext is null, so the check passes; a reattach
        // to the same activity also passes; a reattach to another activity fails with the message
        // below, since the wrapper still points to the old activity.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );
        initializeComponentContext();
        if (!injected) {
        injected = true;
        ((ShareDialogConfirmFragment_GeneratedInjector) generatedComponent()).injectShareDialogConfirmFragment();
        }
    }
    }
