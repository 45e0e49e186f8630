/*
 * Binds the RAID details fragment layout, whose FrameLayout root holds an included header,
 * included content and a main scroll view. The header and content child views go to
 * RaidDetailsHeaderBinding.bind and RaidDetailsContentBinding.bind, so one call builds the whole
 * tree of bindings. That call fails if any required view inside the nested layouts is absent.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import fr.evlevel.download.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RaidDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public final RaidDetailsContentBinding raidDetailsContent;

  public final RaidDetailsHeaderBinding raidDetailsHeader;

  public final NestedScrollView raidDetailsMainScroll;

  public RaidDetailsFragmentBinding(@NonNull FrameLayout rootView, RaidDetailsContentBinding raidDetailsContent,
      RaidDetailsHeaderBinding raidDetailsHeader,
      NestedScrollView raidDetailsMainScroll) {
    this.rootView = rootView;
    this.raidDetailsContent = raidDetailsContent;
    this.raidDetailsHeader = raidDetailsHeader;
    this.raidDetailsMainScroll = raidDetailsMainScroll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  public static RaidDetailsFragmentBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.raid_details_fragment, null, false));
  }

  public static RaidDetailsFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.raid_details_content;
      View raidDetailsContent = ViewBindings.findChildViewById(rootView, id);
      if (raidDetailsContent == null) {
        break missingId;
      }
      // Binding the included content at once means a view missing inside it throws from that
      // nested bind, with its own id in the message, before the header is even looked up.
      RaidDetailsContentBinding binding_raidDetailsContent = RaidDetailsContentBinding.bind(raidDetailsContent);

      id = R.id.raid_details_header;
      View raidDetailsHeader = ViewBindings.findChildViewById(rootView, id);
      if (raidDetailsHeader == null) {
        break missingId;
      }
      RaidDetailsHeaderBinding binding_raidDetailsHeader = RaidDetailsHeaderBinding.bind(raidDetailsHeader);

      // The main content CoordinatorLayout is only checked for presence: no field keeps it, but
      // bind still throws when it is absent.
      id = R.id.raid_details_main_content;
      CoordinatorLayout raidDetailsMainContent =
          (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (raidDetailsMainContent == null) {
        break missingId;
      }
      id = R.id.raid_details_main_scroll;
      NestedScrollView raidDetailsMainScroll =
          (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (raidDetailsMainScroll == null) {
        break missingId;
      }

      // Cast after every lookup, so a root that is not a FrameLayout throws ClassCastException
      // only when all children and nested bindings succeeded.
      FrameLayout raidDetailsContainer = (FrameLayout) rootView;

      return new RaidDetailsFragmentBinding(raidDetailsContainer, binding_raidDetailsContent,
          binding_raidDetailsHeader, raidDetailsMainScroll);
    }
    // Only a break from a direct lookup reaches here; failures inside the nested binds throw from
    // those methods instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
