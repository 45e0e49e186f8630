/*
 * Binds the share_dialog_fragment layout, rooted at a NestedScrollView, to typed fields for a
 * loading confirm button and an over-scrolling list. bind finds both in order and throws naming
 * the first missing id; inflate creates the layout without a parent and then calls bind.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.core.widget.NestedScrollView;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.base.buttons.LoadingButton;
import fr.evlevel.lib.ui.core.view.list.OverScrollingRecyclerView;

public final class ShareDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LoadingButton shareDialogConfirm;

  @NonNull
  public final OverScrollingRecyclerView shareDialogDurationList;

  /**
   * Stores the views as given; only bind performs lookups.
   */
  public ShareDialogFragmentBinding(@NonNull NestedScrollView rootView, @NonNull LoadingButton shareDialogConfirm,
      @NonNull OverScrollingRecyclerView shareDialogDurationList) {
    this.rootView = rootView;
    this.shareDialogConfirm = shareDialogConfirm;
    this.shareDialogDurationList = shareDialogDurationList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareDialogFragmentBinding bind(@NonNull View rootView) {
    // The last id tried. It stays set when a break leaves the block, so the message below names
    // the missing view.
    int id;
    missingId: {
      id = R.id.shareDialogConfirm;
      LoadingButton shareDialogConfirm = (LoadingButton) ViewBindings.findChildViewById(rootView, id);
      if (shareDialogConfirm == null) {
        break missingId;
      }

      id = R.id.shareDialogDurationList;
      OverScrollingRecyclerView shareDialogDurationList =
          (OverScrollingRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (shareDialogDurationList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a NestedScrollView.
      NestedScrollView rootView2 = (NestedScrollView) rootView;

      return new ShareDialogFragmentBinding(rootView2, shareDialogConfirm,
          shareDialogDurationList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ShareDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is unattached, so the caller must add it to a parent.
    View root = inflater.inflate(R.layout.share_dialog_fragment, null, false);
    return bind(root);
  }
}
