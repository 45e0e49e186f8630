/*
 * Binds onboarding_disk_default_fragment under a NestedScrollView root, keeping the cancel text,
 * image, name, size, title and validate button. bind looks up eight ids in a fixed order, casting
 * the root after the first one. It stops at the first missing id with a NullPointerException that
 * names it. The order decides which id is reported when several are missing, and which exception
 * comes first when the root type is also wrong.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import fr.evlevel.download.R;

/**
 * Binding for onboarding_disk_default_fragment. The description and serverRebootIndicator are
 * required by bind but not exposed.
 */
public final class OnboardingDiskDefaultFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed TextView, so bind accepts any view with this id that is a TextView or a subclass of it.
   */
  @NonNull
  public final TextView diskDefaultCancelButton;

  @NonNull
  public final ImageView diskDefaultImage;

  @NonNull
  public final TextView diskDefaultName;

  @NonNull
  public final TextView diskDefaultSize;

  @NonNull
  public final TextView diskDefaultTitle;

  @NonNull
  public final MaterialButton diskDefaultValidateButton;

  public OnboardingDiskDefaultFragmentBinding(
      @NonNull NestedScrollView rootView,
      @NonNull TextView diskDefaultCancelButton, @NonNull ImageView diskDefaultImage,
      @NonNull TextView diskDefaultName, @NonNull TextView diskDefaultSize,
      @NonNull TextView diskDefaultTitle, @NonNull MaterialButton diskDefaultValidateButton) {
    this.rootView = rootView;
    this.diskDefaultCancelButton = diskDefaultCancelButton;
    this.diskDefaultImage = diskDefaultImage;
    this.diskDefaultName = diskDefaultName;
    this.diskDefaultSize = diskDefaultSize;
    this.diskDefaultTitle = diskDefaultTitle;
    this.diskDefaultValidateButton = diskDefaultValidateButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingDiskDefaultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached; the caller must add getRoot() to its container.
    return bind(inflater.inflate(R.layout.onboarding_disk_default_fragment, null, false));
  }

  @NonNull
  public static OnboardingDiskDefaultFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before the root cast: if this id is missing, the NullPointerException is thrown
      // even when the root is not a NestedScrollView.
      id = R.id.disk_default_cancel_button;
      TextView diskDefaultCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (diskDefaultCancelButton == null) {
        break missingId;
      }

      // The cast sits between the first and second lookups, so with a wrong root type and a
      // present cancel view, ClassCastException is thrown here before the description or any later
      // id is checked.
      NestedScrollView rootView2 = (NestedScrollView) rootView;

      id = R.id.disk_default_description;
      TextView diskDefaultDescription = ViewBindings.findChildViewById(rootView, id);
      if (diskDefaultDescription == null) {
        break missingId;
      }

      id = R.id.disk_default_image;
      ImageView diskDefaultImage = ViewBindings.findChildViewById(rootView, id);
      if (diskDefaultImage == null) {
        break missingId;
      }

      id = R.id.disk_default_name;
      TextView diskDefaultName = ViewBindings.findChildViewById(rootView, id);
      if (diskDefaultName == null) {
        break missingId;
      }

      id = R.id.disk_default_size;
      TextView diskDefaultSize = ViewBindings.findChildViewById(rootView, id);
      if (diskDefaultSize == null) {
        break missingId;
      }

      id = R.id.disk_default_title;
      TextView diskDefaultTitle = ViewBindings.findChildViewById(rootView, id);
      if (diskDefaultTitle == null) {
        break missingId;
      }

      id = R.id.disk_default_validate_button;
      MaterialButton diskDefaultValidateButton = ViewBindings.findChildViewById(rootView, id);
      if (diskDefaultValidateButton == null) {
        break missingId;
      }

      // Last check in the sequence, so it is reported only when the seven earlier ids all
      // resolved.
      id = R.id.serverRebootIndicator;
      ImageView serverRebootIndicator = ViewBindings.findChildViewById(rootView, id);
      if (serverRebootIndicator == null) {
        break missingId;
      }

      return new OnboardingDiskDefaultFragmentBinding(
          rootView2,
          diskDefaultCancelButton, diskDefaultImage, diskDefaultName, diskDefaultSize,
          diskDefaultTitle, diskDefaultValidateButton);
    }
    // For example, with disk_default_size and disk_default_title both missing, id holds
    // disk_default_size when the break fires, so only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
