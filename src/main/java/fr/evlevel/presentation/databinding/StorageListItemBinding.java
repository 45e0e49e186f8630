/*
 * Binds one row of the storage list: a frame root with a title text and an icon, both kept as
 * fields. bind checks three children in order: the title, a content constraint layout, then the
 * icon. It throws a NullPointerException with the resource name of the first one that is absent.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import fr.evlevel.download.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class StorageListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

    public final TextView fileListItemTitle;
    public final ImageView storageListItemIcon;

    public StorageListItemBinding(@NonNull FrameLayout rootView, TextView fileListItemTitle, ImageView storageListItemIcon) {
    this.rootView = rootView;
        this.fileListItemTitle = fileListItemTitle;
        this.storageListItemIcon = storageListItemIcon;
    }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

    public static StorageListItemBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.storage_list_item, null, false));
    }

    public static StorageListItemBinding bind(View rootView) {
        // The checks run title, content, icon. With the title present and the content absent, id
        // becomes storageListItemContent and the icon is never looked up, so each failure reports
        // exactly one missing view.
        int id = R.id.fileListItemTitle;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.fileListItemTitle);
        if (textView != null) {
            int contentId = R.id.storageListItemContent;
            // The content container must be present for bind to succeed, yet no field stores it.
            if (((ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.storageListItemContent)) != null) {
                int iconId = R.id.storageListItemIcon;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.storageListItemIcon);
                if (imageView != null) {
                    // The cast to FrameLayout happens only after all three children are found, so
                    // a wrong root type shows up as ClassCastException here.
                    FrameLayout frameLayout = (FrameLayout) rootView;
                    return new StorageListItemBinding(frameLayout, textView, imageView);
                }
                id = iconId;
            } else {
                id = contentId;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
