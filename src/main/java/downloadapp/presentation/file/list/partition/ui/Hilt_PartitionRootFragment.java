/*
 * Connects a file-list fragment to Hilt. On attach it wraps the host context in a fragment-scoped
 * wrapper, then runs injection once through the injector taken from generatedComponent().
 * getContext() and onGetLayoutInflater() hand out wrappers instead of the raw context. Each
 * onAttach builds the wrapper before calling inject().
 */
package downloadapp.presentation.file.list.partition.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

import downloadapp.presentation.file.list.common.ui.FileListFragment;

/** A fragment that will be injected for Hilt. */
public abstract class Hilt_PartitionRootFragment extends FileListFragment {
  /**
   * Built on the first attach or getContext() call and reused after that, so every caller of
   * getContext() gets the same wrapper.
   */
  public ViewComponentManager.FragmentContextWrapper componentContext;

  public boolean disableGetContextFix;

  public boolean injected = false;

  @Override
  public final Context getContext() {
    // The flag stays false until the first initialization, so a fragment with no host context
    // returns null rather than wrapping a null context.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeSubComponentContext();
    return componentContext;
  }

  private void initializeSubComponentContext() {
    if (componentContext == null) {
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void inject() {
    // If both onAttach overloads run for one attach, or the fragment attaches again, this flag
    // keeps injection to a single run.
    if (!injected) {
      injected = true;
      PartitionRootFragment_GeneratedInjector injector = ((PartitionRootFragment_GeneratedInjector) generatedComponent());
      PartitionRootFragment fragment = (PartitionRootFragment) this;
      injector.injectPartitionRootFragment();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeSubComponentContext();
    inject();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A second attach to a different activity fails here, because the kept wrapper still points at
    // the first activity.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeSubComponentContext();
    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater cloned = super.onGetLayoutInflater(savedInstanceState);
    return cloned.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(cloned, this));
  }
}
