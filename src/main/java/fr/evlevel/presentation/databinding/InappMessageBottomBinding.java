/*
 * Binds the inapp_message_bottom layout: a FrameLayout root with a DynamicStyleButton, two
 * MaterialTextViews, a LottieAnimationView and an ImageView. bind checks that all five children
 * exist by id and throws a NullPointerException naming the first one missing. The binding it
 * returns stores only the root. inflate creates the tree without a parent and passes it to bind.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.base.buttons.DynamicStyleButton;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class InappMessageBottomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Takes only the root and holds no child references, so callers find children on getRoot()
   * themselves.
   */
  public InappMessageBottomBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;

  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  // Only checks that the expected child views are present.
  public static InappMessageBottomBinding bind(View rootView) {
    int id;
    // Checks run in this order: inAppMessageButton, inAppMessageDesc, inAppMessageImage,
    // inAppMessageTitle, inappMessageClose. The current lookup's id is in id when break runs, so
    // the error names the first absent view in that order.
    missingId: {
      id = R.id.inAppMessageButton;
      DynamicStyleButton inAppMessageButton =
          (DynamicStyleButton) ViewBindings.findChildViewById(rootView, id);
      if (inAppMessageButton == null) {
        break missingId;
      }

      id = R.id.inAppMessageDesc;
      MaterialTextView inAppMessageDesc = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (inAppMessageDesc == null) {
        break missingId;
      }

      id = R.id.inAppMessageImage;
      LottieAnimationView inAppMessageImage =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (inAppMessageImage == null) {
        break missingId;
      }

      id = R.id.inAppMessageTitle;
      MaterialTextView inAppMessageTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (inAppMessageTitle == null) {
        break missingId;
      }

      id = R.id.inappMessageClose;
      ImageView inappMessageClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (inappMessageClose == null) {
        break missingId;
      }

      // The root must be a FrameLayout
      FrameLayout root = (FrameLayout) rootView;

      // The five looked-up locals are discarded here. A root of the wrong type has already failed
      // with ClassCastException at the FrameLayout cast just above.
      return new InappMessageBottomBinding(root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static InappMessageBottomBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.inapp_message_bottom, null, false);
    return bind(root);
  }
}
