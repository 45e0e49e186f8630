/*
 * Binds the bad configuration screen: a MaterialButton and a message text view. bind finds the
 * button and then the message, throwing with the resource name of the first one missing. Only then
 * does it cast the root. inflate builds the layout with no parent and hands it to bind.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.evlevel.download.R;

/**
 * Holds the button and message of the bad config layout; the LinearLayout root is checked and
 * kept.
 */
public final class DownloadBadConfigFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton downloadBadConfigButton;

  @NonNull
  public final TextView downloadBadConfigMessage;

  /**
   * Public, and it only assigns fields; it does not check the views against the layout.
   */
  public DownloadBadConfigFragmentBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton downloadBadConfigButton,
      @NonNull TextView downloadBadConfigMessage) {
    this.rootView = rootView;
    this.downloadBadConfigButton = downloadBadConfigButton;
    this.downloadBadConfigMessage = downloadBadConfigMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadBadConfigFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.download_bad_config_fragment, null, false));
  }

  @NonNull
  public static DownloadBadConfigFragmentBinding bind(@NonNull View rootView) {
    // Keeps the id being searched, so after a break the throw names the view that was not found.
    int id;
    missingId: {
      // The button is checked first, so if neither view exists, the message names the button.
      id = R.id.downloadBadConfigButton;
      MaterialButton downloadBadConfigButton =
          (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (downloadBadConfigButton == null) {
        break missingId;
      }

      id = R.id.downloadBadConfigMessage;
      TextView downloadBadConfigMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadBadConfigMessage == null) {
        break missingId;
      }

      // The root of this layout must be a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;
      // Reached only when both children exist; a wrong root type throws ClassCastException on the
      // cast just above.
      return new DownloadBadConfigFragmentBinding(root, downloadBadConfigButton,
          downloadBadConfigMessage);
    }
    // Only a break reaches this, so id is the first of the two ids that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
