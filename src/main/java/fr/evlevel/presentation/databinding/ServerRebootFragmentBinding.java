/*
 * Binds the server_reboot_fragment layout, a ConstraintLayout, to typed fields for the reboot
 * button, texts, images and a timeout warning view. bind requires a barrier and eight named
 * children, found in a fixed order, and throws naming the first missing id; the barrier is
 * required but not kept. The root view is stored twice, as the root and as serverRebootContent. A
 * guideline is also looked up without a null check, so its absence does not fail the bind, and it
 * is not kept either.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.base.buttons.LoadingButton;

public final class ServerRebootFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingButton serverRebootButton;

  /**
   * The same object as rootView, because bind passes the cast root for both constructor arguments.
   */
  @NonNull
  public final ConstraintLayout serverRebootContent;

  @NonNull
  public final TextView serverRebootDescription;

  @NonNull
  public final TextView serverRebootHeader;

  @NonNull
  public final ImageView serverRebootImage;

  @NonNull
  public final ImageView serverRebootIndicator;

  @NonNull
  public final TextView serverRebootLater;

  @NonNull
  public final TextView serverRebootTimeoutDesc;

  /**
   * Typed as plain View, so any view class placed under this id in the layout is accepted.
   */
  @NonNull
  public final View serverRebootTimeoutWarning;

  public ServerRebootFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull LoadingButton serverRebootButton,
      @NonNull ConstraintLayout serverRebootContent, @NonNull TextView serverRebootDescription,
      @NonNull TextView serverRebootHeader, @NonNull ImageView serverRebootImage,
      @NonNull ImageView serverRebootIndicator, @NonNull TextView serverRebootLater,
      @NonNull TextView serverRebootTimeoutDesc, @NonNull View serverRebootTimeoutWarning) {
    this.rootView = rootView;
    this.serverRebootButton = serverRebootButton;
    this.serverRebootContent = serverRebootContent;
    this.serverRebootDescription = serverRebootDescription;
    this.serverRebootHeader = serverRebootHeader;
    this.serverRebootImage = serverRebootImage;
    this.serverRebootIndicator = serverRebootIndicator;
    this.serverRebootLater = serverRebootLater;
    this.serverRebootTimeoutDesc = serverRebootTimeoutDesc;
    this.serverRebootTimeoutWarning = serverRebootTimeoutWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServerRebootFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The barrier is checked for presence only; the binding keeps no reference to it.
      id = R.id.server_reboot_barrier;
      Barrier serverRebootBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (serverRebootBarrier == null) {
        break missingId;
      }

      id = R.id.serverRebootButton;
      LoadingButton serverRebootButton = (LoadingButton) ViewBindings.findChildViewById(rootView, id);
      if (serverRebootButton == null) {
        break missingId;
      }

      // The root view itself is the content layout
      ConstraintLayout serverRebootContent = (ConstraintLayout) rootView;

      // The root cast just above runs before the remaining lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException even if later children are missing.
      id = R.id.serverRebootDescription;
      TextView serverRebootDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (serverRebootDescription == null) {
        break missingId;
      }

      id = R.id.serverRebootHeader;
      TextView serverRebootHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (serverRebootHeader == null) {
        break missingId;
      }

      id = R.id.serverRebootImage;
      ImageView serverRebootImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (serverRebootImage == null) {
        break missingId;
      }

      id = R.id.serverRebootIndicator;
      ImageView serverRebootIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (serverRebootIndicator == null) {
        break missingId;
      }

      id = R.id.serverRebootLater;
      TextView serverRebootLater = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (serverRebootLater == null) {
        break missingId;
      }

      id = R.id.serverRebootTimeoutDesc;
      TextView serverRebootTimeoutDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (serverRebootTimeoutDesc == null) {
        break missingId;
      }

      id = R.id.serverRebootTimeoutWarning;
      // Found without a cast, matching the plain View field type.
      View serverRebootTimeoutWarning = ViewBindings.findChildViewById(rootView, id);
      if (serverRebootTimeoutWarning == null) {
        break missingId;
      }

      // Optional view, present only in some layout variants
      Guideline serverRebootVSplitGuideline = (Guideline) ViewBindings.findChildViewById(rootView,
          R.id.server_reboot_v_split_guideline);

      // serverRebootContent fills both the root and the content argument; the guideline found
      // above is not passed.
      return new ServerRebootFragmentBinding(serverRebootContent, serverRebootButton,
          serverRebootContent, serverRebootDescription, serverRebootHeader, serverRebootImage,
          serverRebootIndicator, serverRebootLater, serverRebootTimeoutDesc,
          serverRebootTimeoutWarning);
    }
    // id is reassigned only for required views, so it names the required lookup that failed. The
    // guideline lookup uses its id inline and is never reported here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ServerRebootFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is not attached to any parent.
    View root = inflater.inflate(R.layout.server_reboot_fragment, null, false);
    return bind(root);
  }
}
