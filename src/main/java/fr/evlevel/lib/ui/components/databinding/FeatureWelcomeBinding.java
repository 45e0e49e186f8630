/*
 * Binds the feature_welcome layout, a NestedScrollView holding a barrier, a container
 * ConstraintLayout and six content views: caption, description, image, two buttons and title. bind
 * checks eight child IDs in a fixed order and keeps six in public fields; the barrier and
 * container only have to exist. A NullPointerException names the first ID not found, and the root
 * is cast only after every lookup passes.
 */
package fr.evlevel.lib.ui.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import fr.evlevel.download.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FeatureWelcomeBinding implements ViewBinding {
    public final TextView captionButton;
    public final TextView description;
    public final ImageView image;
    public final MaterialButton primaryButton;
    public final NestedScrollView rootView;
    public final MaterialButton secondaryButton;
    public final TextView title;

    public FeatureWelcomeBinding(NestedScrollView rootView, TextView captionButton, TextView description, ImageView image, MaterialButton primaryButton, MaterialButton secondaryButton, TextView title) {
        this.rootView = rootView;
        this.captionButton = captionButton;
        this.description = description;
        this.image = image;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.title = title;
    }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

    public static FeatureWelcomeBinding inflate(LayoutInflater layoutInflater) {
        // Inflated without a parent, so no container layout parameters are applied.
        return bind(layoutInflater.inflate(R.layout.feature_welcome, null, false));
    }

    public static FeatureWelcomeBinding bind(View view) {
        // Lookup order is barrier, caption, container, description, image, primary, secondary,
        // title; the error reports the earliest missing view in that order, even if later ones are
        // also absent.
        int id = R.id.buttonBarrier;
        if (((Barrier) ViewBindings.findChildViewById(view, id)) != null) {
            id = R.id.captionButton;
            TextView captionButton = (TextView) ViewBindings.findChildViewById(view, id);
            if (captionButton != null) {
                id = R.id.container;
                // The container is verified but not stored, so callers reach it only through the
                // root.
                if (((ConstraintLayout) ViewBindings.findChildViewById(view, id)) != null) {
                    id = R.id.description;
                    TextView description = (TextView) ViewBindings.findChildViewById(view, id);
                    if (description != null) {
                        id = R.id.image;
                        ImageView image = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (image != null) {
                            id = R.id.primaryButton;
                            MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
                            if (primaryButton != null) {
                                id = R.id.secondaryButton;
                                MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
                                if (secondaryButton != null) {
                                    id = R.id.title;
                                    TextView title = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (title != null) {
                                        // A root that is not a NestedScrollView throws
                                        // ClassCastException here, after all eight lookups have
                                        // succeeded.
                                        return new FeatureWelcomeBinding((NestedScrollView) view, captionButton, description, image, primaryButton, secondaryButton, title);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if both image and title are missing, id stops at the image ID because the title
        // lookup never runs.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
