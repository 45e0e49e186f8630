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

/**
 * Binding for feature_welcome, with a NestedScrollView as its root.
 */
public final class FeatureWelcomeBinding implements ViewBinding {
    public final TextView captionButton;
    public final TextView description;
    public final ImageView image;
    public final MaterialButton primaryButton;
    public final NestedScrollView rootView;
    public final MaterialButton secondaryButton;
    public final TextView title;

    public FeatureWelcomeBinding(NestedScrollView nestedScrollView, TextView textView, TextView textView2, ImageView imageView, MaterialButton materialButton, MaterialButton materialButton2, TextView textView3) {
        this.rootView = nestedScrollView;
        this.captionButton = textView;
        this.description = textView2;
        this.image = imageView;
        this.primaryButton = materialButton;
        this.secondaryButton = materialButton2;
        this.title = textView3;
    }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

    public static FeatureWelcomeBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.feature_welcome, null, false));
    }

    /**
     * Eight views are required in this order, and buttonBarrier and container are checked but not
     * stored. id always names the lookup in progress, so the exception reports the first one
     * missing.
     */
    public static FeatureWelcomeBinding bind(View view) {
        int id = R.id.buttonBarrier;
        if (((Barrier) ViewBindings.findChildViewById(view, id)) != null) {
            id = R.id.captionButton;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.container;
                if (((ConstraintLayout) ViewBindings.findChildViewById(view, id)) != null) {
                    id = R.id.description;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = R.id.image;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imageView != null) {
                            id = R.id.primaryButton;
                            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
                            if (materialButton != null) {
                                id = R.id.secondaryButton;
                                MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(view, id);
                                if (materialButton2 != null) {
                                    id = R.id.title;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView3 != null) {
                                        // A root that is not a NestedScrollView throws
                                        // ClassCastException here.
                                        return new FeatureWelcomeBinding((NestedScrollView) view, textView, textView2, imageView, materialButton, materialButton2, textView3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
