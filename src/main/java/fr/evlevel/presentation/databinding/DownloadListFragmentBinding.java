/*
 * Binds the download list screen: a FrameLayout root with an add button, a tab bar, a ViewPager2
 * and an included warning card. inflate builds the tree detached and passes it to bind. bind
 * checks six IDs in order and binds the included card through DismissibleWarningCardBinding.bind.
 * The coordinator content and toolbar must exist but have no fields. A missing view stops binding
 * with a NullPointerException naming its ID.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.components.databinding.DismissibleWarningCardBinding;

/**
 * Unlike its sibling bindings, this class exposes rootView as a public field, besides returning it
 * from getRoot.
 */
public final class DownloadListFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton downloadAddButton;

  /**
   * A nested binding for the included card, not a View; reach the card's root through its getRoot.
   */
  @NonNull
  public final DismissibleWarningCardBinding downloadListConfigurationWarning;

  @NonNull
  public final TabLayout downloadListTabs;

  @NonNull
  public final ViewPager2 downloadListViewPager;

  /**
   * Stores the given references without checks; bind calls it only after all lookups pass.
   */
  public DownloadListFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ExtendedFloatingActionButton downloadAddButton,
      @NonNull DismissibleWarningCardBinding downloadListConfigurationWarning,
      @NonNull TabLayout downloadListTabs, @NonNull ViewPager2 downloadListViewPager) {
    this.rootView = rootView;
    this.downloadAddButton = downloadAddButton;
    this.downloadListConfigurationWarning = downloadListConfigurationWarning;
    this.downloadListTabs = downloadListTabs;
    this.downloadListViewPager = downloadListViewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadListFragmentBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflated with no parent; the caller attaches the returned FrameLayout.
    return bind(inflater.inflate(R.layout.download_list_fragment, null, false));
  }

  @NonNull
  public static DownloadListFragmentBinding bind(@NonNull final View rootView) {
    // Tracks the ID being checked, so the throw names the first absent view. If both the add
    // button and the tabs are missing, it names downloadAddButton.
    int id;
    missingId: {
      id = R.id.downloadAddButton;
      final ExtendedFloatingActionButton downloadAddButton = 
          (ExtendedFloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (downloadAddButton == null) {
        break missingId;
      }

      id = R.id.downloadListConfigurationWarning;
      // Looked up as a plain View because it is the root of an included layout, which the next
      // step binds separately.
      final View downloadListConfigurationWarning = ViewBindings.findChildViewById(rootView, id);
      if (downloadListConfigurationWarning == null) {
        break missingId;
      }
      // The nested bind runs before the later IDs are checked, so if the card's own children are
      // missing, its exception is thrown first, even when downloadListTabs is also absent.
      final DismissibleWarningCardBinding binding_downloadListConfigurationWarning = 
          DismissibleWarningCardBinding.bind(downloadListConfigurationWarning);

      id = R.id.downloadListContent;
      // Required only for its presence: without it binding fails, but no field keeps it.
      final CoordinatorLayout downloadListContent = 
          (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (downloadListContent == null) {
        break missingId;
      }

      id = R.id.downloadListTabs;
      final TabLayout downloadListTabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (downloadListTabs == null) {
        break missingId;
      }

      id = R.id.downloadListToolbar;
      // Required like the content view, with the same fail-if-absent rule and no field.
      final MaterialToolbar downloadListToolbar = 
          (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (downloadListToolbar == null) {
        break missingId;
      }

      id = R.id.downloadListViewPager;
      final ViewPager2 downloadListViewPager = 
          (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (downloadListViewPager == null) {
        break missingId;
      }

      // The root cast happens only here, after all checks, so a non-FrameLayout root throws
      // ClassCastException and not the missing-ID error.
      return new DownloadListFragmentBinding((FrameLayout) rootView, downloadAddButton,
          binding_downloadListConfigurationWarning, downloadListTabs, downloadListViewPager);
    }
    // The resource name comes in package:type/entry form and is appended to the fixed message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
