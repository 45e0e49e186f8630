/*
 * Adds Hilt injection to DeleteTypePicker on top of PickerBottomSheetDialogFragment. On attach it
 * wraps the host context in a component-aware wrapper, then calls the injector once, taking it
 * from a lazily created FragmentComponentManager. The wrapper is what getContext and
 * onGetLayoutInflater return, and view models are built through Hilt's fragment factory.
 */
package downloadapp.presentation.download.common.ui;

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

import fr.evlevel.lib.ui.components.picker.ui.PickerBottomSheetDialogFragment;

public abstract class Hilt_DeleteTypePicker extends PickerBottomSheetDialogFragment implements GeneratedComponentManager {
  public ViewComponentManager.FragmentContextWrapper componentContext;
  /**
   * Volatile and locked on componentManagerLock so the double-checked creation in
   * generatedComponent publishes only a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  /**
   * Taken from the host context at first initialization; when true, getContext keeps returning the
   * wrapper after the host context is gone.
   */
  public boolean disableGetContextFix;

  /**
   * Ensures the injector runs once even when both onAttach overloads are called.
   */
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
    // Example: after detach with the fix enabled, super.getContext() is null and the flag false,
    // so null is returned instead of the old wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The default factory is kept as the fallback for Hilt's fragment factory.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    // Must precede initialization, since the wrapper is made from super.getContext(), which is
    // only set once the base attach runs.
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      DeleteTypePicker_GeneratedInjector injector = (DeleteTypePicker_GeneratedInjector) generatedComponent();
      DeleteTypePicker picker = (DeleteTypePicker) this;
      injector.injectDeleteTypePicker();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views receive the wrapped context and so resolve through this picker's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Deprecated
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrappedContext = componentContext;
    // Fails if a wrapper from an earlier attach points to a different activity than this one; null
    // means a first attach.
    Preconditions.checkState(wrappedContext == null
        || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      DeleteTypePicker_GeneratedInjector injector = (DeleteTypePicker_GeneratedInjector) generatedComponent();
      DeleteTypePicker picker = (DeleteTypePicker) this;
      injector.injectDeleteTypePicker();
    }
  }
}
