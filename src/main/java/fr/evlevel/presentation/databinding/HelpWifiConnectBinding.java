/*
 * Binds the help_wifi_connect layout to typed fields: three TextViews, a ViewPager2 and a
 * DynamicStyleButton under a ConstraintLayout root. inflate creates the tree from the resource and
 * passes its root to bind. bind resolves all five children by id and stops at the first absent one
 * with a NullPointerException that names it. On success the children sit in final public fields,
 * and the root is returned by getRoot.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.base.buttons.DynamicStyleButton;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the five required children of help_wifi_connect. The root
 * is cast-checked and stored.
 */
public final class HelpWifiConnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public final TextView boxConnectAlreadyConnectedButton;

  public final TextView boxConnectDesc;

  public final ViewPager2 boxConnectImageViewPager;

  public final DynamicStyleButton boxConnectMainButton;

  public final TextView boxConnectTitle;

  /**
   * Public, so a binding can also be built from views the caller already holds; nothing here
   * checks the arguments, only bind verifies the views exist.
   */
  public HelpWifiConnectBinding(@NonNull ConstraintLayout rootView, TextView boxConnectAlreadyConnectedButton,
      TextView boxConnectDesc, ViewPager2 boxConnectImageViewPager,
      DynamicStyleButton boxConnectMainButton, TextView boxConnectTitle) {
    this.rootView = rootView;

    this.boxConnectAlreadyConnectedButton = boxConnectAlreadyConnectedButton;
    this.boxConnectDesc = boxConnectDesc;
    this.boxConnectImageViewPager = boxConnectImageViewPager;
    this.boxConnectMainButton = boxConnectMainButton;
    this.boxConnectTitle = boxConnectTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookup order is boxConnectAlreadyConnectedButton, boxConnectDesc, boxConnectImageViewPager,
   * boxConnectMainButton, boxConnectTitle, and id is overwritten before each lookup. Example: if
   * the pager is absent, the first two lookups succeed and id is set to boxConnectImageViewPager.
   * The lookup returns null, and the throw below reports that name; the main button and title are
   * never searched.
   */
  public static HelpWifiConnectBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.boxConnectAlreadyConnectedButton;
      TextView boxConnectAlreadyConnectedButton =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (boxConnectAlreadyConnectedButton == null) {
        break missingId;
      }

      id = R.id.boxConnectDesc;
      TextView boxConnectDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (boxConnectDesc == null) {
        break missingId;
      }

      id = R.id.boxConnectImageViewPager;
      ViewPager2 boxConnectImageViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (boxConnectImageViewPager == null) {
        break missingId;
      }

      id = R.id.boxConnectMainButton;
      DynamicStyleButton boxConnectMainButton =
          (DynamicStyleButton) ViewBindings.findChildViewById(rootView, id);
      if (boxConnectMainButton == null) {
        break missingId;
      }

      id = R.id.boxConnectTitle;
      TextView boxConnectTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (boxConnectTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout
      ConstraintLayout root = (ConstraintLayout) rootView;

      // The root is cast just above, only once every child is found, so a root of another type
      // shows up as ClassCastException, not as the missing-view error.
      return new HelpWifiConnectBinding(
          root,
          boxConnectAlreadyConnectedButton, boxConnectDesc, boxConnectImageViewPager,
          boxConnectMainButton, boxConnectTitle);
    }
    // The message carries the resource name rather than the raw int id, so a crash log shows which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HelpWifiConnectBinding inflate(LayoutInflater inflater) {
    // Inflated without a parent, so the returned root is not attached anywhere until the caller
    // adds it.
    View root = inflater.inflate(R.layout.help_wifi_connect, null, false);
    return bind(root);
  }
}
