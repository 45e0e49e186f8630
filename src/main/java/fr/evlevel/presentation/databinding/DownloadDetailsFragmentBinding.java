/*
 * Binds the download details screen: an action button, a delete button, a header with its own
 * binding, tabs and a pager. bind looks these up in that order and binds the header view through
 * DownloadDetailsHeaderBinding.bind as soon as it is found. It throws with the resource name of
 * the first missing id. The root is kept as a plain View with no cast, so its type is never
 * checked. inflate builds the layout detached and delegates to bind.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.base.buttons.LoadingButton;

public final class DownloadDetailsFragmentBinding implements ViewBinding {
  /**
   * Typed as View, so getRoot returns no narrower type and bind never casts.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LoadingButton downloadDetailsActionButton;

  @NonNull
  public final MaterialButton downloadDetailsDeleteButton;

  /**
   * A nested binding rather than a view; the header's views are reached through its fields.
   */
  @NonNull
  public final DownloadDetailsHeaderBinding downloadDetailsHeader;

  @NonNull
  public final TabLayout downloadDetailsTabs;

  @NonNull
  public final ViewPager2 downloadDetailsViewPager;

  public DownloadDetailsFragmentBinding(@NonNull View rootView, @NonNull LoadingButton downloadDetailsActionButton,
      @NonNull MaterialButton downloadDetailsDeleteButton,
      @NonNull DownloadDetailsHeaderBinding downloadDetailsHeader,
      @NonNull TabLayout downloadDetailsTabs, @NonNull ViewPager2 downloadDetailsViewPager) {
    this.rootView = rootView;
    this.downloadDetailsActionButton = downloadDetailsActionButton;
    this.downloadDetailsDeleteButton = downloadDetailsDeleteButton;
    this.downloadDetailsHeader = downloadDetailsHeader;
    this.downloadDetailsTabs = downloadDetailsTabs;
    this.downloadDetailsViewPager = downloadDetailsViewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.download_details_fragment, null, false));
  }

  @NonNull
  public static DownloadDetailsFragmentBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the error message can name the one that is missing.
    int id;
    missingId: {
      id = R.id.downloadDetailsActionButton;
      LoadingButton downloadDetailsActionButton =
          (LoadingButton) ViewBindings.findChildViewById(rootView, id);
      if (downloadDetailsActionButton == null) {
        break missingId;
      }

      id = R.id.downloadDetailsDeleteButton;
      MaterialButton downloadDetailsDeleteButton =
          (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (downloadDetailsDeleteButton == null) {
        break missingId;
      }

      id = R.id.downloadDetailsHeader;
      // Fetched as a plain View because it is handed to the nested bind rather than stored
      // directly.
      View downloadDetailsHeader = ViewBindings.findChildViewById(rootView, id);
      if (downloadDetailsHeader == null) {
        break missingId;
      }
      // This runs before the tabs and pager are searched, so anything
      // DownloadDetailsHeaderBinding.bind throws surfaces ahead of a missing tab layout or pager.
      DownloadDetailsHeaderBinding binding_downloadDetailsHeader = DownloadDetailsHeaderBinding.bind(downloadDetailsHeader);

      id = R.id.downloadDetailsTabs;
      TabLayout downloadDetailsTabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (downloadDetailsTabs == null) {
        break missingId;
      }

      id = R.id.downloadDetailsViewPager;
      ViewPager2 downloadDetailsViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (downloadDetailsViewPager == null) {
        break missingId;
      }

      // rootView is passed through uncast, since the field and the constructor accept any View.
      return new DownloadDetailsFragmentBinding(
          rootView,
          downloadDetailsActionButton, downloadDetailsDeleteButton,
          binding_downloadDetailsHeader, downloadDetailsTabs, downloadDetailsViewPager);
    }
    // For example, if the tabs are missing, id is R.id.downloadDetailsTabs and the pager is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
