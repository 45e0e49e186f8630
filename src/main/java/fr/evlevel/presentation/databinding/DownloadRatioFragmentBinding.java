package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import fr.evlevel.download.R;

/**
 * Views of the ratio form: the input field and its validate button.
 */
public final class DownloadRatioFragmentBinding {
  @NonNull
  public final TextInputLayout downloadRatioField;

  @NonNull
  public final MaterialButton downloadRatioValidate;

  public DownloadRatioFragmentBinding(@NonNull TextInputLayout downloadRatioField,
      @NonNull MaterialButton downloadRatioValidate) {
    this.downloadRatioField = downloadRatioField;
    this.downloadRatioValidate = downloadRatioValidate;
  }

  @NonNull
  public static DownloadRatioFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.download_ratio_fragment, null, false));
  }

  @NonNull
  public static DownloadRatioFragmentBinding bind(@NonNull View rootView) {
    int id;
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

      // Requires a LinearLayout root. Any other root throws ClassCastException even when both
      // children exist.
      LinearLayout root = (LinearLayout) rootView;
      return new DownloadRatioFragmentBinding(downloadRatioField, downloadRatioValidate);
    }
    // Names the first missing view, with the field checked before the button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
