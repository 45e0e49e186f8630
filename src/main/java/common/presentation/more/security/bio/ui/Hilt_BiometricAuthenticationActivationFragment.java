/*
 * Wires the biometric activation dialog fragment into Hilt. On the first onAttach, the base
 * context is wrapped and a FragmentComponentManager is built lazily. The component is then cast to
 * BiometricAuthenticationActivationFragment_GeneratedInjector, which injects this instance as
 * BiometricAuthenticationActivationFragment. Afterwards getContext and onGetLayoutInflater expose
 * the wrapper, so lookups and inflated views resolve to the fragment's component. The default
 * ViewModel factory is routed through Hilt's fragment factories.
 */
package common.presentation.more.security.bio.ui;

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

public abstract class Hilt_BiometricAuthenticationActivationFragment extends AppBarDialogFragment
    implements GeneratedComponentManager<Object> {
  public ViewComponentManager.FragmentContextWrapper componentContext;

  public final Object componentManagerLock = new Object();

  /**
   * Volatile so that threads reading it outside the lock in generatedComponent never see a partly
   * built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public boolean disableGetContextFix;

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // The manager is created once under componentManagerLock. Later calls return the component
    // without locking.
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
    // A null base context means the fragment is not attached. Null is then returned unless the fix
    // flag is set, in which case the wrapper kept from the first attach is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories
        .getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initializeComponentContext() {
    // Sets the wrapper and the fix flag together, and only once, based on the context present at
    // the first attach.
    if (componentContext == null) {
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Guards against injecting twice when both the Context and the Activity onAttach overloads run
    // for one attach.
    if (!injected) {
      injected = true;
      ((BiometricAuthenticationActivationFragment_GeneratedInjector) generatedComponent())
          .injectBiometricAuthenticationActivationFragment((BiometricAuthenticationActivationFragment)this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with a wrapper so that views inflated for this dialog resolve to its
    // component.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Deprecated
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws an IllegalStateException-style failure if the fragment is reattached to a different
    // activity, because its wrapper and injected members belong to the first activity.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((BiometricAuthenticationActivationFragment_GeneratedInjector) generatedComponent())
          .injectBiometricAuthenticationActivationFragment((BiometricAuthenticationActivationFragment)this);
    }
  }
}
