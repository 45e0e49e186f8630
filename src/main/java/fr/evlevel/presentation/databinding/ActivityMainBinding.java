/*
 * Wraps a layout that is only a FragmentContainerView. bind rejects a null root, casts it, and
 * keeps it as the single field that getRoot returns. The constructor is private, so instances come
 * only from inflate or bind.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentContainerView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import fr.evlevel.download.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  private ActivityMainBinding(@NonNull FragmentContainerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_main, null, false));
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // An explicit check, because @NonNull is not enforced when bind is called.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FragmentContainerView throws ClassCastException here.
    return new ActivityMainBinding((FragmentContainerView) rootView);
  }
}
