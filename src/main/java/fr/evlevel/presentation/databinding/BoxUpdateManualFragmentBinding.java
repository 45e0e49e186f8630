/*
 * Gives typed access to the manual update screen: a styled action button, a text view used as a
 * mode button and a ViewPager2, plus the ConstraintLayout root. inflate creates the layout without
 * a parent and delegates to bind. bind checks the three ids in order and stops at the first one
 * missing, throwing with its resource name. Otherwise it casts the root and builds the binding.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.base.buttons.DynamicStyleButton;

/**
 * Typed handles to the manual update screen's button, mode button text view and pager. The
 * ConstraintLayout root is checked and kept.
 */
public final class BoxUpdateManualFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DynamicStyleButton boxUpdateManualButton;

  @NonNull
  public final TextView boxUpdateManualModeButton;

  @NonNull
  public final ViewPager2 boxUpdateManualPager;

  /**
   * Public, so a caller that already holds the views can build a binding without lookups; the
   * constructor only assigns and checks nothing.
   */
  public BoxUpdateManualFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull DynamicStyleButton boxUpdateManualButton,
      @NonNull TextView boxUpdateManualModeButton, @NonNull ViewPager2 boxUpdateManualPager) {
    this.rootView = rootView;
    this.boxUpdateManualButton = boxUpdateManualButton;
    this.boxUpdateManualModeButton = boxUpdateManualModeButton;
    this.boxUpdateManualPager = boxUpdateManualPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxUpdateManualFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.box_update_manual_fragment, null, false));
  }

  @NonNull
  public static BoxUpdateManualFragmentBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, on failure, it identifies exactly the view that came
    // back null.
    int id;
    missingId: {
      id = R.id.boxUpdateManualButton;
      DynamicStyleButton boxUpdateManualButton =
          (DynamicStyleButton) ViewBindings.findChildViewById(rootView, id);
      // Lookups stop at the first missing view; for instance, with the button absent, the mode
      // button and pager are never searched.
      if (boxUpdateManualButton == null) {
        break missingId;
      }

      id = R.id.boxUpdateManualModeButton;
      TextView boxUpdateManualModeButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (boxUpdateManualModeButton == null) {
        break missingId;
      }

      id = R.id.boxUpdateManualPager;
      ViewPager2 boxUpdateManualPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (boxUpdateManualPager == null) {
        break missingId;
      }

      // The root of this layout must be a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;
      return new BoxUpdateManualFragmentBinding(root, boxUpdateManualButton,
          boxUpdateManualModeButton, boxUpdateManualPager);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
