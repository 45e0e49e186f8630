/*
 * Binds the fullscreen picker dialog layout under a FrameLayout root. bind checks six children in
 * order (a loading stub, an app bar, the picker list, the toolbar, a scroll view and the validate
 * button) and stops at the first missing one with a NullPointerException naming its resource. Only
 * the list, the toolbar and the button are kept; the other three are checked for presence and then
 * dropped. inflate creates the layout without a parent and sends it through bind.
 */
package fr.evlevel.lib.ui.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.base.buttons.StickyButton;
import fr.evlevel.lib.ui.core.view.list.OverScrollingRecyclerView;
import fr.evlevel.lib.ui.core.view.scroll.LazyNestedScrollView;

/**
 * Picker component to display a fullscreen dialog
 */
public final class PickerFullscreenDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;


  @NonNull
  public final OverScrollingRecyclerView pickerList;

  @NonNull
  public final MaterialToolbar pickerToolbar;

  @NonNull
  public final StickyButton validateButton;

  /**
   * Public, so it accepts views directly and skips every check bind makes, including those on the
   * three views it doesn't store.
   */
  public PickerFullscreenDialogBinding(@NonNull FrameLayout rootView, @NonNull OverScrollingRecyclerView pickerList,
      @NonNull MaterialToolbar pickerToolbar, @NonNull StickyButton validateButton) {
    this.rootView = rootView;
    this.pickerList = pickerList;
    this.pickerToolbar = pickerToolbar;
    this.validateButton = validateButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerFullscreenDialogBinding bind(@NonNull View rootView) {

    int id;
    missingId: {
      // The stub is looked up by its own id, so bind must run while it is still in the tree; an
      // inflated ViewStub removes itself from its parent, and binding after that would report it
      // missing.
      ViewStub loadingStub = (ViewStub) ViewBindings.findChildViewById(rootView, R.id.loadingStub);
      if (loadingStub == null) {
        id = R.id.loadingStub;
        break missingId;
      }

      AppBarLayout pickerAppBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.pickerAppBar);
      if (pickerAppBar == null) {
        id = R.id.pickerAppBar;
        break missingId;
      }

      OverScrollingRecyclerView pickerList = (OverScrollingRecyclerView) ViewBindings.findChildViewById(rootView,
          R.id.pickerList);
      if (pickerList == null) {
        id = R.id.pickerList;
        break missingId;
      }

      MaterialToolbar pickerToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.pickerToolbar);
      if (pickerToolbar == null) {
        id = R.id.pickerToolbar;
        break missingId;
      }

      // The id here is scroll_view, unlike the camel-case ids around it, and this check only
      // confirms the view exists.
      LazyNestedScrollView scrollView = (LazyNestedScrollView) ViewBindings.findChildViewById(rootView,
          R.id.scroll_view);
      if (scrollView == null) {
        id = R.id.scroll_view;
        break missingId;
      }

      StickyButton validateButton = (StickyButton) ViewBindings.findChildViewById(rootView, R.id.validateButton);
      if (validateButton == null) {
        id = R.id.validateButton;
        break missingId;
      }

      // The root must be a FrameLayout
      FrameLayout root = (FrameLayout) rootView;
      return new PickerFullscreenDialogBinding(root, pickerList, pickerToolbar, validateButton);
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PickerFullscreenDialogBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.picker_fullscreen_dialog, null, false);
    return bind(root);
  }
}
