/*
 * Binds the dismissible_warning_card layout, a MaterialCardView holding an action button, a close
 * icon, a message, a barrier and a title. bind checks those five child IDs in that order and keeps
 * four of them, plus the root, in public fields; the barrier is only checked for presence. On the
 * first missing ID it throws a NullPointerException with that resource's name, since id is updated
 * before each lookup.
 */
package fr.evlevel.lib.ui.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.Barrier;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.evlevel.download.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DismissibleWarningCardBinding implements ViewBinding {
    public final MaterialButton dismissableWarningCardActionButton;
    public final ImageView dismissableWarningCardCloseButton;
    public final TextView dismissableWarningCardMessage;
    public final TextView dismissableWarningCardTitle;
    public final MaterialCardView rootView;

    /**
     * The constructor does no lookups or null checks, so bind is the path that guarantees the
     * views exist.
     */
    public DismissibleWarningCardBinding(MaterialCardView rootView, MaterialButton dismissableWarningCardActionButton, ImageView dismissableWarningCardCloseButton, TextView dismissableWarningCardMessage, TextView dismissableWarningCardTitle) {
        this.rootView = rootView;
        this.dismissableWarningCardActionButton = dismissableWarningCardActionButton;
        this.dismissableWarningCardCloseButton = dismissableWarningCardCloseButton;
        this.dismissableWarningCardMessage = dismissableWarningCardMessage;
        this.dismissableWarningCardTitle = dismissableWarningCardTitle;
    }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

    public static DismissibleWarningCardBinding inflate(LayoutInflater layoutInflater) {
        // Inflated without a parent, so the caller attaches the card and supplies its layout
        // parameters.
        return bind(layoutInflater.inflate(R.layout.dismissible_warning_card, null, false));
    }

    public static DismissibleWarningCardBinding bind(View view) {
        int id = R.id.dismissableWarningCardActionButton;
        MaterialButton dismissableWarningCardActionButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
        if (dismissableWarningCardActionButton != null) {
            id = R.id.dismissableWarningCardCloseButton;
            ImageView dismissableWarningCardCloseButton = (ImageView) ViewBindings.findChildViewById(view, id);
            if (dismissableWarningCardCloseButton != null) {
                id = R.id.dismissableWarningCardMessage;
                TextView dismissableWarningCardMessage = (TextView) ViewBindings.findChildViewById(view, id);
                if (dismissableWarningCardMessage != null) {
                    // The barrier must be present for bind to succeed, even though no field holds
                    // it.
                    id = R.id.dismissable_warning_card_middle_barrier;
                    if (((Barrier) ViewBindings.findChildViewById(view, id)) != null) {
                        id = R.id.dismissableWarningCardTitle;
                        TextView dismissableWarningCardTitle = (TextView) ViewBindings.findChildViewById(view, id);
                        if (dismissableWarningCardTitle != null) {
                            // The root is cast only after every child is found; a root that is not
                            // a MaterialCardView throws ClassCastException.
                            return new DismissibleWarningCardBinding((MaterialCardView) view, dismissableWarningCardActionButton, dismissableWarningCardCloseButton, dismissableWarningCardMessage, dismissableWarningCardTitle);
                        }
                    }
                }
            }
        }
        // Example: when only the title view is missing, the first four lookups pass, id ends on
        // dismissableWarningCardTitle, and the message ends with that resource's full
        // package:type/entry name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
