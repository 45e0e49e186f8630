/*
 * Holds typed references to the views of the disk setup done layout: a ConstraintLayout root, the
 * disk name and size texts, an image and a validate button. inflate creates the layout detached
 * and hands it to bind. bind checks five child ids in a fixed order and either builds the binding
 * or throws for the first absent one.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import fr.evlevel.download.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class OnboardingDiskSetupDoneFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public final TextView doneDiskName;

  public final TextView doneDiskSize;

  public final ImageView doneImage;

  public final MaterialButton doneValidateButton;

  public OnboardingDiskSetupDoneFragmentBinding(@NonNull ConstraintLayout rootView, TextView doneDiskName, TextView doneDiskSize,
      ImageView doneImage, MaterialButton doneValidateButton) {
    this.rootView = rootView;
    this.doneDiskName = doneDiskName;
    this.doneDiskSize = doneDiskSize;
    this.doneImage = doneImage;
    this.doneValidateButton = doneValidateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  
  public static OnboardingDiskSetupDoneFragmentBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.done_disk_name;
      TextView doneDiskName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (doneDiskName == null) {
        break missingId;
      }

      id = R.id.done_disk_size;
      TextView doneDiskSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (doneDiskSize == null) {
        break missingId;
      }

      id = R.id.done_image;
      ImageView doneImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (doneImage == null) {
        break missingId;
      }

      // The title must be present for bind to succeed, but no field keeps it, so callers can reach
      // it only through the root view.
      id = R.id.done_title;
      TextView doneTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (doneTitle == null) {
        break missingId;
      }

      id = R.id.done_validate_button;
      MaterialButton doneValidateButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (doneValidateButton == null) {
        break missingId;
      }

      // The root is cast after all five lookups, so a missing child is reported before a root of
      // the wrong type could throw ClassCastException.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      return new OnboardingDiskSetupDoneFragmentBinding(rootView2, doneDiskName, doneDiskSize, doneImage,
          doneValidateButton);
    }
    // For example, if done_image is absent, the name and size lookups pass, id stays at
    // R.id.done_image, and the thrown message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  
  /**
   * Delegates to bind, so a layout missing any of the five children fails here with the same
   * NullPointerException.
   */
  public static OnboardingDiskSetupDoneFragmentBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.onboarding_disk_setup_done_fragment, null, false));
  }
}
