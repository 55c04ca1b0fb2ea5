/*
 * Builds the avatar layout through RequiredViews.inflate with the caller's parent and attach flag,
 * then resolves cl_base, item_arrow, iv_value and tv_name from the new root. Each stored child is
 * reachable under two final names that point at the same object, so either name can be used.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evderel.dvr.dvrcompanionapp.R;

import static app.ui.binding.RequiredViews.find;

public final class AvatarBinding implements ViewBinding {
  
  public final ConstraintLayout rootView;

  public final ConstraintLayout contentLayout;

  public final AppCompatImageView avatarImageView;

  public final TextView textView;

  // The names the screens read; each for one of the views passed in.
  public final ConstraintLayout clBase;

  public final AppCompatImageView ivValue;

  public final TextView tvName;

  public AvatarBinding(ConstraintLayout rootView, ConstraintLayout contentLayout,
      AppCompatImageView iconImageView, AppCompatImageView avatarImageView,
      TextView textView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.avatarImageView = avatarImageView;
    this.textView = textView;
    // clBase, ivValue and tvName are bound to the same objects as contentLayout, avatarImageView
    // and textView.
    this.clBase = contentLayout;
    this.ivValue = avatarImageView;
    this.tvName = textView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Every view is required: the first one missing throws a NullPointerException naming its id.
   */
  public static AvatarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = RequiredViews.inflate(inflater, R.layout.avatar, parent, attachToParent);
    // Lookups run cl_base, item_arrow, iv_value, tv_name, so item_arrow must also exist in the
    // layout for inflate to return.
    return new AvatarBinding((ConstraintLayout) root, find(root, R.id.cl_base),
        find(root, R.id.item_arrow), find(root, R.id.iv_value), find(root, R.id.tv_name));
  }
}
