/*
 * Binds the list_item_header layout, a LinearLayout holding an image and a message TextView. bind
 * looks up the image first, then the message, and throws a NullPointerException naming the first
 * missing ID; the root is cast only once both are found.
 */
package fr.evlevel.lib.ui.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import fr.evlevel.download.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListItemHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

    public final ImageView listItemHeaderImage;
    public final TextView listItemHeaderMessage;

    /**
     * imageView is stored as listItemHeaderImage and textView as listItemHeaderMessage.
     */
    public ListItemHeaderBinding(@NonNull LinearLayout rootView, ImageView imageView, TextView textView) {
    this.rootView = rootView;
        this.listItemHeaderImage = imageView;
        this.listItemHeaderMessage = textView;
    }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

    public static ListItemHeaderBinding inflate(LayoutInflater layoutInflater) {
        // Inflated without a parent, so the caller decides where the header view is attached.
        return bind(layoutInflater.inflate(R.layout.list_item_header, null, false));
    }

    public static ListItemHeaderBinding bind(View view) {
        int id = R.id.listItemHeaderImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.listItemHeaderMessage;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                // The root view has to be a LinearLayout
                LinearLayout linearLayout = (LinearLayout) view;
                return new ListItemHeaderBinding(linearLayout, imageView, textView);
            }
        }
        // Example: with the image present but the message absent, id has already switched to
        // listItemHeaderMessage, so that resource name appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
