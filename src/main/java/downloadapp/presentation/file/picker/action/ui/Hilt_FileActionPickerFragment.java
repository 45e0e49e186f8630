package downloadapp.presentation.file.picker.action.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import common.presentation.common.ui.bottomsheet.ui.ActionPickerBottomSheetDialog;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_FileActionPickerFragment extends ActionPickerBottomSheetDialog implements GeneratedComponentManager {
  public ViewComponentManager.FragmentContextWrapper componentContext;
  public boolean disableGetContextFix;

  /**
   * Created lazily in generatedComponent; volatile so the unlocked null check never sees a
   * half-built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_FileActionPickerFragment() {
  }

  @Override
  public final Object generatedComponent() {
    // The outer check avoids taking the lock once the manager is set; the inner check stops two
    // racing threads from each creating a manager.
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
    // Before attach, the super context is null and the flag is still false, so null is returned.
    // Once the flag is true, the wrapper already built is returned even when no host is present.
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
      // Uses super.getContext because the overridden getContext returns this wrapper.
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Whichever onAttach overload runs first does the injection. The superclass call above may
    // already have run onAttach(Activity), which leaves nothing to do here.
    if (!injected) {
      injected = true;
      FileActionPickerFragment_GeneratedInjector injector = (FileActionPickerFragment_GeneratedInjector) generatedComponent();
      FileActionPickerFragment fragment = (FileActionPickerFragment) this;
      injector.injectFileActionPickerFragment();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here get a context tied to this fragment, so they resolve through its
    // component.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails with this message if the wrapper already belongs to another activity, which means the
    // same instance was attached to a second host.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      FileActionPickerFragment_GeneratedInjector injector = (FileActionPickerFragment_GeneratedInjector) generatedComponent();
      FileActionPickerFragment fragment = (FileActionPickerFragment) this;
      injector.injectFileActionPickerFragment();
    }
  }
}
