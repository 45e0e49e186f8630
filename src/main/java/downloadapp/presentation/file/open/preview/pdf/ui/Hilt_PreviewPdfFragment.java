package downloadapp.presentation.file.open.preview.pdf.ui;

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

import downloadapp.presentation.open.other.preview.pdf.ui.PreviewPdfBaseFragment;

public abstract class Hilt_PreviewPdfFragment extends PreviewPdfBaseFragment implements GeneratedComponentManager {
  /**
   * Volatile, so the lock is taken only while the manager is still missing.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Fixed on the first initializeComponentContext call; while false, getContext returns null
   * whenever the base context is null.
   */
  public boolean disableGetContextFix;

  /**
   * Ensures the two onAttach overloads together inject only once.
   */
  public boolean injected = false;

  // Wraps the fragment's context so Hilt can resolve view-scoped bindings.
  public ViewComponentManager.FragmentContextWrapper componentContext;

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: at most one FragmentComponentManager is ever assigned, even under
    // concurrent first calls.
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
    // Not attached yet and the fix is enabled: report no context.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Runs only with the first wrapper creation, so the flag cannot change afterwards.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      PreviewPdfFragment_GeneratedInjector injector = (PreviewPdfFragment_GeneratedInjector) generatedComponent();
      PreviewPdfFragment fragment = (PreviewPdfFragment) this;
      injector.injectPreviewPdfFragment();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater's context so inflated views can reach the fragment's bindings.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @SuppressWarnings("deprecation")
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes on first attach when componentContext is null; afterwards the new activity must match
    // the wrapper's.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      PreviewPdfFragment_GeneratedInjector injector = (PreviewPdfFragment_GeneratedInjector) generatedComponent();
      PreviewPdfFragment fragment = (PreviewPdfFragment) this;
      injector.injectPreviewPdfFragment();
    }
  }
}
