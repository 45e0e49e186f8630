/*
 * Binds the advice_page layout: a ConstraintLayout root holding a LottieAnimationView and two
 * TextViews for the message and title. bind checks the image, then the message, then the title,
 * throwing a NullPointerException that names the first ID not found; the root is cast only after
 * all three are found.
 */
package fr.evlevel.lib.ui.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import fr.evlevel.download.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AdvicePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

    public final LottieAnimationView advicePageImage;
    public final TextView advicePageMessage;
    public final TextView advicePageTitle;

    /**
     * Argument order differs from field order: after the root come message, title, then image.
     */
    public AdvicePageBinding(@NonNull ConstraintLayout rootView, TextView advicePageMessage, TextView advicePageTitle, LottieAnimationView advicePageImage) {
    this.rootView = rootView;
        this.advicePageImage = advicePageImage;
        this.advicePageMessage = advicePageMessage;
        this.advicePageTitle = advicePageTitle;
    }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

    public static AdvicePageBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.advice_page, null, false));
    }

    public static AdvicePageBinding bind(View view) {
        int id = R.id.advice_page_image;
        LottieAnimationView advicePageImage = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
        if (advicePageImage != null) {
            id = R.id.advice_page_message;
            TextView advicePageMessage = (TextView) ViewBindings.findChildViewById(view, id);
            if (advicePageMessage != null) {
                id = R.id.advice_page_title;
                TextView advicePageTitle = (TextView) ViewBindings.findChildViewById(view, id);
                if (advicePageTitle != null) {
                    // The root view has to be a ConstraintLayout
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    // Arguments follow constructor order, not lookup order; since message and
                    // title are both TextViews, swapping them would compile and silently mix them
                    // up.
                    return new AdvicePageBinding(constraintLayout, advicePageMessage, advicePageTitle, advicePageImage);
                }
            }
        }
        // Example: if advice_page_title is absent, id was set to its ID just before the failed
        // lookup, so the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
