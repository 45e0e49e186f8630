/*
 * Gives typed access to the share link list layout: a frame root that holds an empty-state block
 * and an over-scrolling list. inflate builds the view tree with no parent and passes it to bind.
 * bind looks up each required child in turn, binds the empty block through
 * ShareLinkListEmptyBinding, and throws if a lookup returns null.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.core.view.list.OverScrollingRecyclerView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ShareLinkListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

    public final ShareLinkListEmptyBinding shareLinkEmpty;
    public final OverScrollingRecyclerView shareLinkList;

    public ShareLinkListBinding(@NonNull FrameLayout rootView, ShareLinkListEmptyBinding shareLinkEmpty, OverScrollingRecyclerView shareLinkList) {
    this.rootView = rootView;
        this.shareLinkEmpty = shareLinkEmpty;
        this.shareLinkList = shareLinkList;
    }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

    public static ShareLinkListBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the tree stays detached, so the caller must
        // add getRoot() to a container.
        return bind(inflater.inflate(R.layout.share_link_list, null, false));
    }

    public static ShareLinkListBinding bind(View rootView) {
        // The root is cast before any lookup, so a root that is not a FrameLayout fails with
        // ClassCastException instead of the missing-view error.
        FrameLayout frameLayout = (FrameLayout) rootView;
        int id = R.id.shareLinkEmpty;
        View emptyView = ViewBindings.findChildViewById(rootView, R.id.shareLinkEmpty);
        if (emptyView != null) {
            // This nested bind can throw by itself, and its message then names a missing child of
            // the empty block, such as share_link_list_advice, rather than shareLinkEmpty.
            ShareLinkListEmptyBinding emptyBinding = ShareLinkListEmptyBinding.bind(emptyView);
            int listId = R.id.shareLinkList;
            OverScrollingRecyclerView overScrollingRecyclerView = (OverScrollingRecyclerView) ViewBindings.findChildViewById(rootView, R.id.shareLinkList);
            if (overScrollingRecyclerView != null) {
                return new ShareLinkListBinding(frameLayout, emptyBinding, overScrollingRecyclerView);
            }
            id = listId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
