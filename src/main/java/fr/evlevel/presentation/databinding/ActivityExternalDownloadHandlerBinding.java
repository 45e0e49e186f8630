/*
 * Binds a layout whose root is a FragmentContainerView, with no child fields. inflate creates it
 * with no parent, and bind rejects null and casts the root. The constructor is private, so
 * instances come only from inflate or bind.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentContainerView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import fr.evlevel.download.R;

public final class ActivityExternalDownloadHandlerBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  private ActivityExternalDownloadHandlerBinding(@NonNull FragmentContainerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExternalDownloadHandlerBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_external_download_handler, null, false));
  }

  @NonNull
  public static ActivityExternalDownloadHandlerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new ActivityExternalDownloadHandlerBinding((FragmentContainerView) rootView);
  }
}
