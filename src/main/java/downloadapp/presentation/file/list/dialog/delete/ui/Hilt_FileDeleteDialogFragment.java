/*
 * Base for the file delete dialog fragment that hooks Hilt injection into an AppCompat dialog
 * fragment. Attaching wraps the host context for this fragment, lazily builds the component and
 * calls its inject method at most once per instance. The wrapper serves getContext and a wrapper
 * around the inflater backs inflation, while view models come from Hilt's factory. Two
 * constructors are offered: one without a layout, and one passing a content layout id to the
 * dialog fragment.
 */
package downloadapp.presentation.file.list.dialog.delete.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_FileDeleteDialogFragment extends AppCompatDialogFragment implements GeneratedComponentManager<Object> {
  /**
   * Wrapper of the host context bound to this fragment; built once, never reset.
   */
  public ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * Created lazily under componentManagerLock; volatile makes the outer null check safe to read
   * without the lock.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Read from the host context when the wrapper is made; when true, getContext keeps returning the
   * wrapper after the base context is null.
   */
  public boolean disableGetContextFix;

  public final Object componentManagerLock = new Object();

  /**
   * Ensures the component's inject call happens once even though both attach overloads can run for
   * one attach.
   */
  public boolean injected = false;

  /**
   * No layout id is passed here, so the dialog's content comes from whatever the subclass builds.
   */
  public Hilt_FileDeleteDialogFragment() {
  }

  /**
   * Lazily creates the component manager for this fragment and returns its component.
   */
  @Override
  public final Object generatedComponent() {
    // Only while the manager is null is the lock taken; the inner check prevents two managers when
    // threads race.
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
    // Null is returned while detached, unless the fix is disabled and the kept wrapper is returned
    // instead.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the default one so the dialog's view models receive injection.
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  public final void initializeComponentContext() {
    // First call wins: wrapper and flag are fixed from then on.
    if (componentContext == null) {
      Context context = super.getContext();
      componentContext = (ViewComponentManager.FragmentContextWrapper)
          FragmentComponentManager.createContextWrapper(context, this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(
          super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Setting the flag first stops a second attach of the same instance from injecting again.
    if (!injected) {
      injected = true;
      FileDeleteDialogFragment_GeneratedInjector injector = (FileDeleteDialogFragment_GeneratedInjector) generatedComponent();
      FileDeleteDialogFragment fragment = (FileDeleteDialogFragment) this;
      injector.injectFileDeleteDialogFragment();
    }
  }

  /**
   * Creates the layout inflater with a context wrapper bound to this fragment.
   */
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater get a context tied to this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public Hilt_FileDeleteDialogFragment(int contentLayoutId) {
    // The content layout id is passed to the dialog fragment, which inflates it as the default
    // view.
    super(contentLayoutId);
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
    // Throws IllegalStateException if the stored wrapper's activity is not this activity, as with
    // a retained dialog re-attached after its host was recreated.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      FileDeleteDialogFragment_GeneratedInjector injector = (FileDeleteDialogFragment_GeneratedInjector) generatedComponent();
      FileDeleteDialogFragment fragment = (FileDeleteDialogFragment) this;
      injector.injectFileDeleteDialogFragment();
    }
  }
}
