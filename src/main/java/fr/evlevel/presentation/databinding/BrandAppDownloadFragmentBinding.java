/*
 * Gives typed access to the brand app download screen: a button, an image and two text views
 * inside a ConstraintLayout root. bind casts the root first, then finds the button, image, message
 * and title in that order. It throws with the resource name of the first view that is missing.
 * inflate creates the layout without a parent and hands it to bind.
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

public final class BrandAppDownloadFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton brandAppDownloadButton;

  @NonNull
  public final ImageView brandAppDownloadImage;

  @NonNull
  public final TextView brandAppDownloadMessage;

  @NonNull
  public final TextView brandAppDownloadTitle;

  /**
   * Parameter order is image, message, title, button, which differs from both the field order and
   * the lookup order. Message and title share a type, so swapping those two arguments would still
   * compile and put each view in the wrong field.
   */
  public BrandAppDownloadFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView brandAppDownloadImage,
      @NonNull TextView brandAppDownloadMessage, @NonNull TextView brandAppDownloadTitle,
      @NonNull MaterialButton brandAppDownloadButton) {
    this.rootView = rootView;
    this.brandAppDownloadButton = brandAppDownloadButton;
    this.brandAppDownloadImage = brandAppDownloadImage;
    this.brandAppDownloadMessage = brandAppDownloadMessage;
    this.brandAppDownloadTitle = brandAppDownloadTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandAppDownloadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.brand_app_download_fragment, null, false));
  }

  /**
   * The root cast runs before any lookup, so a root of the wrong type fails with
   * ClassCastException before any child is searched.
   */
  @NonNull
  public static BrandAppDownloadFragmentBinding bind(@NonNull View rootView) {
    // The root of this layout must be a ConstraintLayout.
    ConstraintLayout root = (ConstraintLayout) rootView;
    // Records the id being searched, so after a break it names the absent view.
    int id;
    missingId: {
      id = R.id.brand_app_download_button;
      MaterialButton brandAppDownloadButton =
          (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (brandAppDownloadButton == null) {
        break missingId;
      }

      id = R.id.brand_app_download_image;
      ImageView brandAppDownloadImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (brandAppDownloadImage == null) {
        break missingId;
      }

      id = R.id.brand_app_download_message;
      TextView brandAppDownloadMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (brandAppDownloadMessage == null) {
        break missingId;
      }

      id = R.id.brand_app_download_title;
      TextView brandAppDownloadTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (brandAppDownloadTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, so the button, found first, is passed last.
      return new BrandAppDownloadFragmentBinding(root, brandAppDownloadImage,
          brandAppDownloadMessage, brandAppDownloadTitle, brandAppDownloadButton);
    }
    // Reached only by a break, with id naming the first absent view among the four.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
