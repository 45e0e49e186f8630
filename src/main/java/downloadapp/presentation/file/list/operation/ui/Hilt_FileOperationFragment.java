/*
 * Provides the Hilt wiring for an AppBarDialogFragment subclass, injecting it through
 * FileOperationFragment_GeneratedInjector. Either onAttach overload wraps the attached context
 * once and triggers a single injection guarded by the injected flag. getContext and
 * onGetLayoutInflater expose wrapped contexts tied to this fragment so its views share the
 * component. The FragmentComponentManager is built on first demand with double-checked locking.
 * The view-model factory is passed through Hilt's fragment factory.
 */
package downloadapp.presentation.file.list.operation.ui;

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

public abstract class Hilt_FileOperationFragment extends AppBarDialogFragment implements GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    @Override
    public final Object generatedComponent() {
        // The unlocked first check is the fast path; the locked second check stops two racing
        // threads from each creating a manager.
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
        // When detached and the fix is not disabled, null is returned rather than creating a
        // wrapper around a null context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Lets Hilt build view models with injected dependencies, deferring to the inherited factory
    // otherwise.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        }
    public final void initializeComponentContext() {
        // Guards against rewrapping, so componentContext keeps the first attached activity for the
        // check in onAttach(Activity).
        if (componentContext == null) {
            componentContext =
                    (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(
                    super.getContext());
        }
    }
    @Override
    public final void onAttach(Context context) {
        // The base attach must run first so the context being wrapped exists.
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
        // Setting the flag before injecting means a second attach callback, or a later reattach,
        // skips injection.
        injected = true;
        ((FileOperationFragment_GeneratedInjector) generatedComponent()).injectFileOperationFragment();
        }
    }
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each inflater gets its own wrapper, bound to this fragment, around the inflater's
        // context.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }


    
    @SuppressWarnings({
            "MissingSuperCall", "deprecation", "nullness:super.call.missing"
    })
    @Override
    public final void onAttach(Activity activity) {
    super.onAttach(activity);
        // Example: the first attach has no wrapper yet and passes; attaching again to the same
        // activity passes; attaching to a new activity throws, since this fragment keeps its old
        // wrapper.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );
        initializeComponentContext();
        if (!injected) {
        injected = true;
        ((FileOperationFragment_GeneratedInjector) generatedComponent()).injectFileOperationFragment();
        }
    }
    }
