/*
 * Binds the RAID details header layout, whose root is a StatefullAppBarLayout, and exposes its
 * status text and toolbar. bind also requires a collapsing toolbar, an image and a Space under the
 * root; these are checked for presence only and not kept.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.core.view.appbar.StatefullAppBarLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RaidDetailsHeaderBinding implements ViewBinding {
  public final StatefullAppBarLayout rootView;

  public final TextView raidDetailsStatus;

  public final MaterialToolbar raidDetailsToolbar;

  public RaidDetailsHeaderBinding(StatefullAppBarLayout rootView,
      TextView raidDetailsStatus, MaterialToolbar raidDetailsToolbar) {
    this.rootView = rootView;
    this.raidDetailsStatus = raidDetailsStatus;
    this.raidDetailsToolbar = raidDetailsToolbar;
  }

  @Override
  @NonNull
  public StatefullAppBarLayout getRoot() {
    return rootView;
  }

  public static RaidDetailsHeaderBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.raid_details_header, null, false));
  }

  public static RaidDetailsHeaderBinding bind(View rootView) {
    // Holds the id under test so the error path can name the first absent view. With the image
    // missing, id is R.id.raid_details_image, and the status, toolbar and space are never looked
    // up.
    int id;
    missingId: {
      id = R.id.raid_details_collapsing_toolbar;
      CollapsingToolbarLayout raidDetailsCollapsingToolbar =
          (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (raidDetailsCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.raid_details_image;
      ImageView raidDetailsImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (raidDetailsImage == null) {
        break missingId;
      }

      id = R.id.raid_details_status;
      TextView raidDetailsStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (raidDetailsStatus == null) {
        break missingId;
      }

      id = R.id.raid_details_toolbar;
      MaterialToolbar raidDetailsToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (raidDetailsToolbar == null) {
        break missingId;
      }

      // The Space must exist for bind to succeed, although the binding exposes no field for it.
      id = R.id.space;
      Space space = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The root cast happens last, after all five lookups, so a wrong root type only shows up
      // once every required child exists.
      return new RaidDetailsHeaderBinding((StatefullAppBarLayout) rootView, raidDetailsStatus,
          raidDetailsToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
