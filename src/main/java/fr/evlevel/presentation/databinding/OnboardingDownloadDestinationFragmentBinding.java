/*
 * Holds typed references to the download destination layout: a NestedScrollView root, a cancel
 * control typed as TextView and a validate MaterialButton. inflate builds the layout without a
 * parent and passes it to bind. bind finds both children by id, casts the root between the two
 * lookups, and throws a NullPointerException naming the first absent child.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import fr.evlevel.download.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class OnboardingDownloadDestinationFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  public final TextView downloadDestinationCancelButton;

  public final MaterialButton downloadDestinationValidateButton;

  public OnboardingDownloadDestinationFragmentBinding(@NonNull NestedScrollView rootView, TextView downloadDestinationCancelButton,
      MaterialButton downloadDestinationValidateButton) {
    this.rootView = rootView;
    this.downloadDestinationCancelButton = downloadDestinationCancelButton;
    this.downloadDestinationValidateButton = downloadDestinationValidateButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  
  public static OnboardingDownloadDestinationFragmentBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.download_destination_cancel_button;
      TextView downloadDestinationCancelButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadDestinationCancelButton == null) {
        break missingId;
      }

      // Casting here means a missing cancel button is reported before the root's type is checked.
      // If the cancel button is present and the root is not a NestedScrollView, the result is
      // ClassCastException rather than the missing-view error.
      NestedScrollView rootView2 = (NestedScrollView) rootView;

      id = R.id.download_destination_validate_button;
      MaterialButton downloadDestinationValidateButton =
          (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (downloadDestinationValidateButton == null) {
        break missingId;
      }

      return new OnboardingDownloadDestinationFragmentBinding(rootView2, downloadDestinationCancelButton,
          downloadDestinationValidateButton);
    }
    // Only two ids can reach this point: the cancel button's id when the first lookup fails, or
    // the validate button's id when the second fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  
  /**
   * The returned root is detached, and its own layout_ attributes are dropped because no parent is
   * given, so the caller must attach it.
   */
  public static OnboardingDownloadDestinationFragmentBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.onboarding_download_destination_fragment, null, false));
  }
}
