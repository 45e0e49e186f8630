/*
 * Binds a bottom sheet whose LinearLayout root holds a close icon, header and secondary
 * RecyclerViews, a Flow of main buttons, a scrolling area and two title views. bind looks up
 * fourteen ids in a fixed order inside a labeled block and breaks at the first null, so the
 * trailing code can report that id. Four of the found views are handed to the bind method of their
 * own binding class. The binding keeps ten fields, three of them nested bindings. The guidelines,
 * the title container and the title divider are only required to exist.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.components.databinding.ListItemSectionDividerBinding;

public final class ActionPickerBottomSheetBinding implements ViewBinding {
  /**
   * Public, so callers can read the root directly as well as through getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView actionPickerClose;

  @NonNull
  public final ConstraintLayout actionPickerContainer;

  @NonNull
  public final RecyclerView actionPickerHeader;

  /**
   * A nested binding, not a View; its root is the view found under
   * action_picker_main_bottom_divider.
   */
  @NonNull
  public final ListItemSectionDividerBinding actionPickerMainBottomDivider;

  @NonNull
  public final Flow actionPickerMainButtons;

  @NonNull
  public final NestedScrollView actionPickerScrollingContent;

  @NonNull
  public final RecyclerView actionPickerSecondaryList;

  /**
   * A nested binding built from the view with id action_picker_title. That binding stores the same
   * TextView as its root and as its own actionPickerTitle field.
   */
  @NonNull
  public final ActionPickerTitleBinding actionPickerTitle;

  /**
   * A nested binding built from the view with id action_picker_title_with_icon, exposing that
   * view's own icon, subtitle and title.
   */
  @NonNull
  public final ActionPickerTitleWithIconBinding actionPickerTitleWithIcon;

  public ActionPickerBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionPickerClose, @NonNull ConstraintLayout actionPickerContainer,
      @NonNull RecyclerView actionPickerHeader,
      @NonNull ListItemSectionDividerBinding actionPickerMainBottomDivider,
      @NonNull Flow actionPickerMainButtons, @NonNull NestedScrollView actionPickerScrollingContent,
      @NonNull RecyclerView actionPickerSecondaryList, @NonNull ActionPickerTitleBinding actionPickerTitle,
      @NonNull ActionPickerTitleWithIconBinding actionPickerTitleWithIcon) {
    this.rootView = rootView;
    this.actionPickerClose = actionPickerClose;
    this.actionPickerContainer = actionPickerContainer;
    this.actionPickerHeader = actionPickerHeader;
    this.actionPickerMainBottomDivider = actionPickerMainBottomDivider;
    this.actionPickerMainButtons = actionPickerMainButtons;
    this.actionPickerScrollingContent = actionPickerScrollingContent;
    this.actionPickerSecondaryList = actionPickerSecondaryList;
    this.actionPickerTitle = actionPickerTitle;
    this.actionPickerTitleWithIcon = actionPickerTitleWithIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionPickerBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.action_picker_bottom_sheet, null, false));
  }

  @NonNull
  public static ActionPickerBottomSheetBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that a break leaves it naming the missing view.
    int id;
    missingId: {
      id = R.id.action_picker_close;
      ImageView actionPickerClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionPickerClose == null) {
        break missingId;
      }

      id = R.id.action_picker_container;
      ConstraintLayout actionPickerContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionPickerContainer == null) {
        break missingId;
      }

      id = R.id.action_picker_end_guideline;
      // The guidelines are fetched only to require their presence; a layout lacking any of the
      // three fails to bind.
      Guideline actionPickerEndGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (actionPickerEndGuideline == null) {
        break missingId;
      }

      id = R.id.action_picker_header;
      RecyclerView actionPickerHeader = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (actionPickerHeader == null) {
        break missingId;
      }

      id = R.id.action_picker_main_bottom_divider;
      // Kept as a plain View and not cast here, because it is handed to
      // ListItemSectionDividerBinding.bind.
      View actionPickerMainBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (actionPickerMainBottomDivider == null) {
        break missingId;
      }
      // Called right after the null check, so any exception from the nested bind surfaces before
      // the remaining lookups run.
      ListItemSectionDividerBinding binding_actionPickerMainBottomDivider = ListItemSectionDividerBinding.bind(actionPickerMainBottomDivider);

      id = R.id.action_picker_main_buttons;
      Flow actionPickerMainButtons = (Flow) ViewBindings.findChildViewById(rootView, id);
      if (actionPickerMainButtons == null) {
        break missingId;
      }

      id = R.id.action_picker_scrolling_content;
      NestedScrollView actionPickerScrollingContent = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (actionPickerScrollingContent == null) {
        break missingId;
      }

      id = R.id.action_picker_secondary_list;
      RecyclerView actionPickerSecondaryList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (actionPickerSecondaryList == null) {
        break missingId;
      }

      id = R.id.action_picker_start_guideline;
      Guideline actionPickerStartGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (actionPickerStartGuideline == null) {
        break missingId;
      }

      id = R.id.action_picker_title;
      View actionPickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionPickerTitle == null) {
        break missingId;
      }
      // ActionPickerTitleBinding.bind casts this view to TextView, so a title view of another type
      // throws ClassCastException here.
      ActionPickerTitleBinding binding_actionPickerTitle = ActionPickerTitleBinding.bind(actionPickerTitle);

      id = R.id.actionPickerTitleContainer;
      // Only presence is checked; the title container is not kept in the binding.
      ConstraintLayout actionPickerTitleContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionPickerTitleContainer == null) {
        break missingId;
      }

      id = R.id.action_picker_title_divider;
      View actionPickerTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (actionPickerTitleDivider == null) {
        break missingId;
      }
      // The returned binding is not kept, so this call matters only for any exception it throws,
      // which aborts this bind.
      ListItemSectionDividerBinding.bind(actionPickerTitleDivider);

      id = R.id.action_picker_title_with_icon;
      View actionPickerTitleWithIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionPickerTitleWithIcon == null) {
        break missingId;
      }
      // The nested bind can throw a NullPointerException naming a missing icon, subtitle or title,
      // and that exception leaves this method unchanged.
      ActionPickerTitleWithIconBinding binding_actionPickerTitleWithIcon = ActionPickerTitleWithIconBinding.bind(actionPickerTitleWithIcon);

      id = R.id.action_picker_top_guideline;
      Guideline actionPickerTopGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (actionPickerTopGuideline == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all fourteen lookups succeed, so a missing
      // view is reported before a wrong root type.
      return new ActionPickerBottomSheetBinding((LinearLayout) rootView, actionPickerClose,
          actionPickerContainer, actionPickerHeader, binding_actionPickerMainBottomDivider,
          actionPickerMainButtons, actionPickerScrollingContent, actionPickerSecondaryList, binding_actionPickerTitle,
          binding_actionPickerTitleWithIcon);
    }
    // Example: if every view is present except action_picker_header, the fourth lookup breaks. The
    // message names action_picker_header even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
