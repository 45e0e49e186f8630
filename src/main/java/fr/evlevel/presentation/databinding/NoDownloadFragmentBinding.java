/*
 * Binds no_download_fragment and exposes only its add button; bind checks three ids in order,
 * casts the root after all are found, and names the first absent id in a NullPointerException.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import fr.evlevel.download.R;

/**
 * Exposes only the add button and the root view. The image and message are still required
 * by bind even though they are not stored.
 */
public final class NoDownloadFragmentBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton noDownloadAddButton;

  public NoDownloadFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton noDownloadAddButton) {
    this.rootView = rootView;
    this.noDownloadAddButton = noDownloadAddButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoDownloadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached; the caller must add getRoot() to its container.
    return bind(inflater.inflate(R.layout.no_download_fragment, null, false));
  }

  @NonNull
  public static NoDownloadFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if the button and the image are both missing, the error names
      // noDownloadAddButton.
      id = R.id.noDownloadAddButton;
      MaterialButton noDownloadAddButton = ViewBindings.findChildViewById(rootView, id);
      if (noDownloadAddButton == null) {
        break missingId;
      }

      id = R.id.no_download_image;
      ImageView noDownloadImage = ViewBindings.findChildViewById(rootView, id);
      if (noDownloadImage == null) {
        break missingId;
      }

      id = R.id.no_download_message;
      TextView noDownloadMessage = ViewBindings.findChildViewById(rootView, id);
      if (noDownloadMessage == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeded, so a root that is not a ConstraintLayout
      // throws ClassCastException here rather than the missing-view exception.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      return new NoDownloadFragmentBinding(rootView2, noDownloadAddButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
