/*
 * Binds the ratio entry layout: a LinearLayout root holding a text input field and a validate
 * button. bind looks up the field and then the button, throwing with the resource name of the
 * first absent one. Only after both are found does it cast the root and build the binding.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import fr.evlevel.download.R;

public final class DownloadRatioFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout downloadRatioField;

  @NonNull
  public final MaterialButton downloadRatioValidate;

  /**
   * Assigns the three references unchecked; bind is what ensures they exist.
   */
  public DownloadRatioFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout downloadRatioField,
      @NonNull MaterialButton downloadRatioValidate) {
    this.rootView = rootView;
    this.downloadRatioField = downloadRatioField;
    this.downloadRatioValidate = downloadRatioValidate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadRatioFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.download_ratio_fragment, null, false));
  }

  @NonNull
  public static DownloadRatioFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that the failure message after the block names the view that
    // could not be found, e.g. downloadRatioValidate when only the field is present.
    missingId: {
      id = R.id.downloadRatioField;
      TextInputLayout downloadRatioField = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (downloadRatioField == null) {
        break missingId;
      }

      id = R.id.downloadRatioValidate;
      MaterialButton downloadRatioValidate = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (downloadRatioValidate == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after both children
      // were found.
      LinearLayout root = (LinearLayout) rootView;
      return new DownloadRatioFragmentBinding(root, downloadRatioField, downloadRatioValidate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
