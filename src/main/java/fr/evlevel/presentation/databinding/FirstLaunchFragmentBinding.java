/*
 * Binds the first-launch screen, whose root is a MotionLayout. bind casts the root first, then
 * checks six IDs in order: description, image, logo, start button, title and title guideline. It
 * keeps only the start button; the other five must exist but are not stored. The same MotionLayout
 * serves as both the root and the firstLaunchContainer field. inflate builds a detached tree and
 * delegates to bind.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.textview.MaterialTextView;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.base.buttons.LoadingButton;

public final class FirstLaunchFragmentBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

    /**
     * This is the same object as the private root. Both fields are filled with one cast of the
     * view that bind receives.
     */
    @NonNull
    public final MotionLayout firstLaunchContainer;

    /**
     * The start button is the only child kept, and it is typed as the project's LoadingButton.
     */
    @NonNull
    public final LoadingButton firstLaunchStart;

    public FirstLaunchFragmentBinding(@NonNull MotionLayout rootView, @NonNull MotionLayout firstLaunchContainer,
            @NonNull LoadingButton firstLaunchStart) {
    this.rootView = rootView;
        this.firstLaunchContainer = firstLaunchContainer;
        this.firstLaunchStart = firstLaunchStart;
    }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

    @NonNull
    public static FirstLaunchFragmentBinding bind(@NonNull View rootView) {
        // The root view itself is the MotionLayout container
        MotionLayout firstLaunchContainer = (MotionLayout) rootView;
        // The root is cast before any lookup, so a root that is not a MotionLayout fails with
        // ClassCastException before any missing-ID check runs.
        int id = R.id.first_launch_desc;
        MaterialTextView firstLaunchDesc = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
        if (firstLaunchDesc != null) {
            id = R.id.first_launch_img;
            ImageView firstLaunchImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (firstLaunchImg != null) {
                id = R.id.firstLaunchLogo;
                ImageView firstLaunchLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (firstLaunchLogo != null) {
                    id = R.id.firstLaunchStart;
                    // The start button sits in the middle of the chain. It can be found and still
                    // not be returned if the title or guideline after it is missing.
                    LoadingButton firstLaunchStart = (LoadingButton) ViewBindings.findChildViewById(rootView, id);
                    if (firstLaunchStart != null) {
                        id = R.id.first_launch_title;
                        MaterialTextView firstLaunchTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                        if (firstLaunchTitle != null) {
                            id = R.id.first_launch_title_guideline;
                            // A Guideline is a layout-only helper, but this binding still requires
                            // it. Without it, bind throws naming first_launch_title_guideline.
                            Guideline firstLaunchTitleGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                            if (firstLaunchTitleGuideline != null) {
                                // The container is passed twice so that getRoot() and
                                // firstLaunchContainer return the same MotionLayout.
                                return new FirstLaunchFragmentBinding(firstLaunchContainer, firstLaunchContainer, firstLaunchStart);
                            }
                        }
                    }
                }
            }
        }
        // id holds the ID from the failed step. For example, a missing logo reports
        // firstLaunchLogo, and the start button is never searched for.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static FirstLaunchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with no parent and not attached, so the caller must add getRoot()
        // to a container.
        View view = inflater.inflate(R.layout.first_launch_fragment, null, false);
        return bind(view);
    }
}
