/*
 * Binds a ConstraintLayout that holds a loading bar, a scrim and an error group with a title, a
 * message and a retry button. bind looks up each required view by id in a fixed order inside a
 * labeled block. The first lookup that returns null breaks out with id still naming that view, and
 * the code after the block turns it into a NullPointerException. The binding is built only when
 * every lookup succeeds, so a caller never receives one with a null field.
 */
package fr.evlevel.lib.ui.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.core.view.progress.HiddenContentLoadingProgressBar;

public final class RequestLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Layer errorLayer;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final HiddenContentLoadingProgressBar loading;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final FrameLayout scrim;

  public RequestLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull Layer errorLayer,
      @NonNull TextView errorMessage, @NonNull TextView errorTitle,
      @NonNull HiddenContentLoadingProgressBar loading, @NonNull Button retryButton,
      @NonNull FrameLayout scrim) {
    this.rootView = rootView;
    this.errorLayer = errorLayer;
    this.errorMessage = errorMessage;
    this.errorTitle = errorTitle;
    this.loading = loading;
    this.retryButton = retryButton;
    this.scrim = scrim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.request_loading, null, false));
  }

  @NonNull
  public static RequestLoadingBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break, it names the view that was missing.
    int id;
    missingId: {
      id = R.id.errorLayer;
      Layer errorLayer = (Layer) ViewBindings.findChildViewById(rootView, id);
      if (errorLayer == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.errorTitle;
      TextView errorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.loading;
      HiddenContentLoadingProgressBar loading =
          (HiddenContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The root is cast after the first four lookups. A missing errorLayer, errorMessage,
      // errorTitle or loading is reported before a wrong root type. A missing barrier, retry
      // button or scrim is reported only if the root really is a ConstraintLayout.
      ConstraintLayout view = (ConstraintLayout) rootView;

      id = R.id.request_loading_barrier;
      // Only the barrier's presence is checked: a layout without it fails to bind, though no field
      // exposes it.
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.retry_button;
      Button retryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.scrim;
      FrameLayout scrim = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (scrim == null) {
        break missingId;
      }

      return new RequestLoadingBinding(view, errorLayer, errorMessage,
          errorTitle, loading, retryButton, scrim);
    }
    // Example: if errorTitle is absent, errorLayer and errorMessage pass and the third lookup
    // breaks. getResourceName(R.id.errorTitle) then gives a name of the form package:id/errorTitle
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
