/*
 * Binds a download-progress layout rooted in a ConstraintLayout to a message text, a
 * LinearProgressIndicator and two progress texts. bind requires five children, including a
 * constraint Barrier, and hands four of them to the constructor. inflate inflates the layout
 * without a parent and passes the result to bind.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import fr.evlevel.download.R;

/** View Binding object for open_with_download_content layout. */
public final class OpenWithDownloadContentBinding implements ViewBinding {
  /**
   * Public, unlike most bindings here, so callers can read the root directly as well as through
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView openWithMessage;

  @NonNull
  public final LinearProgressIndicator openWithProgress;

  @NonNull
  public final TextView openWithProgressPercent;

  @NonNull
  public final TextView openWithProgressText;

  /**
   * Stores the views as given; checking that they exist is left to bind.
   */
  public OpenWithDownloadContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView openWithMessage, @NonNull LinearProgressIndicator openWithProgress,
      @NonNull TextView openWithProgressPercent, @NonNull TextView openWithProgressText) {
    this.rootView = rootView;
    this.openWithMessage = openWithMessage;
    this.openWithProgress = openWithProgress;
    this.openWithProgressPercent = openWithProgressPercent;
    this.openWithProgressText = openWithProgressText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenWithDownloadContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.openWithMessage;
      TextView openWithMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (openWithMessage == null) {
        break missingId;
      }

      id = R.id.openWithProgress;
      LinearProgressIndicator openWithProgress =
          (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (openWithProgress == null) {
        break missingId;
      }

      // The barrier must be present for bind to succeed, yet it is not passed to the constructor.
      // A layout that lacks it fails here even though no field would hold it.
      id = R.id.openWithProgressBarrier;
      Barrier openWithProgressBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (openWithProgressBarrier == null) {
        break missingId;
      }

      id = R.id.openWithProgressPercent;
      TextView openWithProgressPercent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (openWithProgressPercent == null) {
        break missingId;
      }

      id = R.id.openWithProgressText;
      TextView openWithProgressText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (openWithProgressText == null) {
        break missingId;
      }

      // The root is cast inline only after all five lookups succeed, so a wrong root type surfaces
      // after the child checks.
      return new OpenWithDownloadContentBinding((ConstraintLayout) rootView, openWithMessage,
          openWithProgress, openWithProgressPercent, openWithProgressText);
    }
    // id still holds the last ID searched. If only openWithProgressText is missing, the message
    // names openWithProgressText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OpenWithDownloadContentBinding inflate(@NonNull LayoutInflater inflater) {
    // The view comes back unattached; the caller must add getRoot() to a container.
    return bind(inflater.inflate(R.layout.open_with_download_content, null, false));
  }
}
