/*
 * Binds the photo sync settings layout. inflate builds the view tree with no parent, and bind
 * casts its root to NestedScrollView, finds each required child by resource id and wraps the
 * result in one immutable holder. A child missing from the tree stops binding at that point and
 * raises a NullPointerException that names its id. The two switch rows are wrapped in their own
 * ListItemSwitchBinding instead of being kept as raw views, and some children are checked for
 * presence but not stored.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.components.databinding.ListItemSwitchBinding;
import fr.evlevel.lib.ui.components.list.view.ListItemWrapper;

/**
 * Each public field is final and set once by the constructor, so a holder reflects only the tree
 * it was bound to and must be rebuilt if that tree is replaced.
 */
public final class PhotoSyncSettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton destinationFolderButton;

  @NonNull
  public final TextView destinationFolderName;

  @NonNull
  public final TextView destinationPartition;

  @NonNull
  public final MaterialCardView destinationWarning;

  /**
   * Holds the nested binding for the switch row, not the row view itself; the row's own children
   * are reached through it.
   */
  @NonNull
  public final ListItemSwitchBinding enableVideoSwitch;

  @NonNull
  public final ListItemSwitchBinding enabledSwitch;

  @NonNull
  public final ListItemWrapper folderSelection;

  @NonNull
  public final ListItemWrapper networkUsage;

  @NonNull
  public final LottieAnimationView syncStateAnimation;

  @NonNull
  public final ImageView syncStateIcon;

  @NonNull
  public final TextView syncStateValue;

  /**
   * Stores the references as given, without checks; bind is the path that verifies every one was
   * found before calling this.
   */
  public PhotoSyncSettingsFragmentBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton destinationFolderButton,
      @NonNull TextView destinationFolderName, @NonNull TextView destinationPartition,
      @NonNull MaterialCardView destinationWarning, @NonNull ListItemSwitchBinding enableVideoSwitch,
      @NonNull ListItemSwitchBinding enabledSwitch, @NonNull ListItemWrapper folderSelection,
      @NonNull ListItemWrapper networkUsage, @NonNull LottieAnimationView syncStateAnimation,
      @NonNull ImageView syncStateIcon, @NonNull TextView syncStateValue) {
    this.rootView = rootView;
    this.destinationFolderButton = destinationFolderButton;
    this.destinationFolderName = destinationFolderName;
    this.destinationPartition = destinationPartition;
    this.destinationWarning = destinationWarning;
    this.enableVideoSwitch = enableVideoSwitch;
    this.enabledSwitch = enabledSwitch;
    this.folderSelection = folderSelection;
    this.networkUsage = networkUsage;
    this.syncStateAnimation = syncStateAnimation;
    this.syncStateIcon = syncStateIcon;
    this.syncStateValue = syncStateValue;
  }

  /**
   * Returns the NestedScrollView passed to bind, typed so callers need no cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoSyncSettingsFragmentBinding bind(@NonNull View rootView) {
    // The root view must be a NestedScrollView.
    NestedScrollView root = (NestedScrollView) rootView;
    // Holds the id of the lookup in progress. After any break it still names the child that was
    // not found, which the code after the block reports.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, so control reaches
    // the throw below only when a required child is absent.
    missingId: {
      id = R.id.destination_folder_button;
      MaterialButton destinationFolderButton = ViewBindings.findChildViewById(rootView, id);
      if (destinationFolderButton == null) {
        break missingId;
      }

      id = R.id.destination_folder_name;
      TextView destinationFolderName = ViewBindings.findChildViewById(rootView, id);
      if (destinationFolderName == null) {
        break missingId;
      }

      // This icon is never stored, yet a missing icon still fails binding; removing it from the
      // layout needs this lookup removed too.
      id = R.id.destination_icon;
      ImageView destinationIcon = ViewBindings.findChildViewById(rootView, id);
      if (destinationIcon == null) {
        break missingId;
      }

      id = R.id.destination_partition;
      TextView destinationPartition = ViewBindings.findChildViewById(rootView, id);
      if (destinationPartition == null) {
        break missingId;
      }

      id = R.id.destination_warning;
      MaterialCardView destinationWarning = ViewBindings.findChildViewById(rootView, id);
      if (destinationWarning == null) {
        break missingId;
      }

      id = R.id.enable_video_switch;
      View enableVideoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableVideoSwitch == null) {
        break missingId;
      }
      // The found row is passed to ListItemSwitchBinding.bind, so the field exposes that row's
      // binding. The same happens for enabledSwitch below.
      ListItemSwitchBinding binding_enableVideoSwitch = ListItemSwitchBinding.bind(enableVideoSwitch);

      id = R.id.enabled_switch;
      View enabledSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enabledSwitch == null) {
        break missingId;
      }
      ListItemSwitchBinding binding_enabledSwitch = ListItemSwitchBinding.bind(enabledSwitch);

      id = R.id.folder_selection;
      ListItemWrapper folderSelection = ViewBindings.findChildViewById(rootView, id);
      if (folderSelection == null) {
        break missingId;
      }

      id = R.id.network_usage;
      ListItemWrapper networkUsage = ViewBindings.findChildViewById(rootView, id);
      if (networkUsage == null) {
        break missingId;
      }

      id = R.id.syncStateAnimation;
      LottieAnimationView syncStateAnimation = ViewBindings.findChildViewById(rootView, id);
      if (syncStateAnimation == null) {
        break missingId;
      }

      id = R.id.syncStateIcon;
      ImageView syncStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (syncStateIcon == null) {
        break missingId;
      }

      // The barrier is required only for its presence and is not kept.
      id = R.id.syncStateImageBarrier;
      Barrier syncStateImageBarrier = ViewBindings.findChildViewById(rootView, id);
      if (syncStateImageBarrier == null) {
        break missingId;
      }

      id = R.id.syncStateTitle;
      TextView syncStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (syncStateTitle == null) {
        break missingId;
      }

      id = R.id.syncStateValue;
      TextView syncStateValue = ViewBindings.findChildViewById(rootView, id);
      if (syncStateValue == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups above returned non-null views.
      return new PhotoSyncSettingsFragmentBinding(root, destinationFolderButton, destinationFolderName,
          destinationPartition, destinationWarning, binding_enableVideoSwitch,
          binding_enabledSwitch, folderSelection, networkUsage, syncStateAnimation, syncStateIcon,
          syncStateValue);
    }
    // Turns the int id into its resource name for the message. For example, if syncStateTitle is
    // absent, id still equals R.id.syncStateTitle and that entry's name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PhotoSyncSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, so the returned root is detached and the
    // caller must add getRoot() to a container itself.
    return bind(inflater.inflate(R.layout.photo_sync_settings_fragment, null, false));
  }
}
