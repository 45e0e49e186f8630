/*
 * Binds the advice_fragment layout: a LinearLayout root holding a DynamicStyleButton and a
 * ViewPager2, each kept in a public field. bind looks the children up one at a time, storing each
 * ID in id before its lookup, so the single throw at the end names the first view that was not
 * found.
 */
package fr.evlevel.lib.ui.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.base.buttons.DynamicStyleButton;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AdviceFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

    public final DynamicStyleButton adviceButton;
    public final ViewPager2 adviceViewPager;

    /**
     * The constructor does no lookups or null checks; bind is the path that verifies both views
     * exist.
     */
    public AdviceFragmentBinding(@NonNull LinearLayout rootView, DynamicStyleButton adviceButton, ViewPager2 adviceViewPager) {
    this.rootView = rootView;
        this.adviceButton = adviceButton;
        this.adviceViewPager = adviceViewPager;
    }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

    public static AdviceFragmentBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.advice_fragment, null, false));
    }

    public static AdviceFragmentBinding bind(View view) {
        int id = R.id.adviceButton;
        DynamicStyleButton adviceButton = (DynamicStyleButton) ViewBindings.findChildViewById(view, id);
        if (adviceButton != null) {
            id = R.id.adviceViewPager;
            ViewPager2 adviceViewPager = (ViewPager2) ViewBindings.findChildViewById(view, id);
            // The root is cast only once both children are found, so a wrong root type surfaces as
            // ClassCastException.
            if (adviceViewPager != null) {
                // The root view has to be a LinearLayout
                LinearLayout linearLayout = (LinearLayout) view;
                return new AdviceFragmentBinding(linearLayout, adviceButton, adviceViewPager);
            }
        }
        // Example: if adviceButton is found but adviceViewPager is not, id already holds
        // adviceViewPager's ID, so the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
