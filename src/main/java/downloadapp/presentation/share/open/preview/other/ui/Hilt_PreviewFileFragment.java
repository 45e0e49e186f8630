/*
 * Wires Hilt injection into the file preview fragment built on PreviewFileBaseFragment. When
 * attached it wraps the base context once, lazily creates a FragmentComponentManager, casts the
 * resulting component to PreviewFileFragment_GeneratedInjector and injects a single time. After
 * that, getContext, the layout inflater and the view model factory all go through Hilt-aware
 * wrappers that carry this fragment. Reattaching to a different activity fails the state check.
 */
package downloadapp.presentation.share.open.preview.other.ui;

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

import downloadapp.presentation.open.other.preview.other.ui.PreviewFileBaseFragment;

public abstract class Hilt_PreviewFileFragment extends PreviewFileBaseFragment implements GeneratedComponentManager {
    /**
     * Cached wrapper returned by getContext, which survives detach and is tied to the activity it
     * was built with.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking keeps creation single even under races, and volatile ensures a
        // manager seen without the lock is fully constructed.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Example: once detached, the base context is null, so a false flag yields null and a true
        // flag yields the previously cached wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // Only the first call does any work, and it reads the base context twice, so it should run
        // after the fragment is attached.
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            // This cast throws ClassCastException unless the component implements the injector
            // interface.
            PreviewFileFragment_GeneratedInjector injector = (PreviewFileFragment_GeneratedInjector) generatedComponent();
            PreviewFileFragment fragment = (PreviewFileFragment) this;
            injector.injectPreviewFileFragment$1();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned so inflated views get a context wrapping this fragment rather
        // than the plain host context.
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        boolean sameActivity = true;
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.componentContext;
        // With no cached wrapper yet, as on first attach, the activity comparison is skipped and
        // the check passes.
        if (fragmentContextWrapper != null && FragmentComponentManager.findActivity(fragmentContextWrapper) != activity) {
            sameActivity = false;
        }
        // Example: a retained fragment re-added after the activity is recreated keeps the old
        // wrapper, so this throws IllegalStateException before initialization could silently keep
        // it.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // Guarded by the same flag as onAttach(Context), so injection runs only once.
        if (!this.injected) {
            this.injected = true;
            PreviewFileFragment_GeneratedInjector injector = (PreviewFileFragment_GeneratedInjector) generatedComponent();
            PreviewFileFragment fragment = (PreviewFileFragment) this;
            injector.injectPreviewFileFragment$1();
        }
    }
}
