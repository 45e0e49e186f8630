/*
 * Binds the share_link_action_header_item layout, a LinearLayout, to a typed field for one text
 * view. bind requires that view and throws naming its id if it is absent; inflate builds the
 * layout with no parent and passes the root to bind.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.evlevel.download.R;

public final class ShareLinkActionHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once in the constructor; this is the only child the binding exposes.
   */
  @NonNull
  public final TextView shareLinkActionHeaderUrl;

  public ShareLinkActionHeaderItemBinding(@NonNull LinearLayout rootView, @NonNull TextView shareLinkActionHeaderUrl) {
    this.rootView = rootView;
    this.shareLinkActionHeaderUrl = shareLinkActionHeaderUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareLinkActionHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.share_link_action_header_url;
      TextView shareLinkActionHeaderUrl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shareLinkActionHeaderUrl == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is some other view type.
      LinearLayout rootView2 = (LinearLayout) rootView;

      return new ShareLinkActionHeaderItemBinding(rootView2, shareLinkActionHeaderUrl);
    }
    // Reached only if the text view lookup fails, so id always names that view here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ShareLinkActionHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.share_link_action_header_item, null, false);
    return bind(root);
  }
}
