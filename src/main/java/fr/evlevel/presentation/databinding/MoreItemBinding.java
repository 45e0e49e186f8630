/*
 * Binds the more_item layout to typed fields: a LinearLayout root holding a MaterialButton, a
 * TextView and an ImageView. inflate creates the tree with no parent and passes it to bind. bind
 * looks up the three children by id in turn. It either returns a binding holding all of them or
 * throws a NullPointerException naming the first one absent.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.evlevel.download.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the three required children of more_item. The root LinearLayout is checked and stored.
 */
public final class MoreItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public final MaterialButton networkChangeButton;

  public final TextView networkName;

  public final ImageView networkPicture;

  public MoreItemBinding(@NonNull LinearLayout rootView, MaterialButton networkChangeButton, TextView networkName,
      ImageView networkPicture) {
    this.rootView = rootView;

    this.networkChangeButton = networkChangeButton;
    this.networkName = networkName;
    this.networkPicture = networkPicture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Order is networkChangeButton, networkName, networkPicture. Example: if networkName is absent,
   * the button lookup succeeds and id becomes R.id.networkName. The null result breaks out, and
   * the message ends with id/networkName; networkPicture is never checked.
   */
  public static MoreItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.networkChangeButton;
      MaterialButton networkChangeButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (networkChangeButton == null) {
        break missingId;
      }

      id = R.id.networkName;
      TextView networkName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (networkName == null) {
        break missingId;
      }

      id = R.id.networkPicture;
      ImageView networkPicture = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (networkPicture == null) {
        break missingId;
      }

      // The root must be a LinearLayout
      LinearLayout root = (LinearLayout) rootView;

      // The LinearLayout cast just above runs only after the three children are found, so a wrong
      // root type shows up as ClassCastException.
      return new MoreItemBinding(root, networkChangeButton, networkName,
          networkPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MoreItemBinding inflate(LayoutInflater inflater) {
    // With a null parent the root's parent-dependent layout_ parameters are not applied; the
    // caller attaches getRoot() where it needs it.
    View root = inflater.inflate(R.layout.more_item, null, false);
    return bind(root);
  }
}
