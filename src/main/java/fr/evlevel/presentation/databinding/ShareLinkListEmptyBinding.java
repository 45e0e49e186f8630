/*
 * Wraps the empty state of the share link list, a constraint layout whose advice button is the
 * only child kept. bind requires three children, checked in this order: the advice button, an
 * image and a title. The first one missing stops the walk, and its resource name goes into the
 * thrown NullPointerException.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import fr.evlevel.download.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ShareLinkListEmptyBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialButton shareLinkListAdvice;

    public ShareLinkListEmptyBinding(ConstraintLayout rootView, MaterialButton shareLinkListAdvice) {
        this.rootView = rootView;
        this.shareLinkListAdvice = shareLinkListAdvice;
    }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

    public static ShareLinkListEmptyBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.share_link_list_empty, null, false));
    }

    public static ShareLinkListEmptyBinding bind(View rootView) {
        // id always holds the view being checked, so the error names the first gap. If the button
        // and image exist but the title does not, id ends as share_link_list_empty_title.
        int id = R.id.share_link_list_advice;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.share_link_list_advice);
        if (materialButton != null) {
            int imageId = R.id.share_link_list_empty_img;
            // The image and title must exist for bind to succeed, but no field keeps them, so they
            // can only be reached through getRoot().
            if (((ImageView) ViewBindings.findChildViewById(rootView, R.id.share_link_list_empty_img)) != null) {
                int titleId = R.id.share_link_list_empty_title;
                if (((TextView) ViewBindings.findChildViewById(rootView, R.id.share_link_list_empty_title)) != null) {
                    return new ShareLinkListEmptyBinding((ConstraintLayout) rootView, materialButton);
                }
                id = titleId;
            } else {
                id = imageId;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
