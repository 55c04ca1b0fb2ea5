/*
 * Binds the detail_card layout: after inflating into the given parent, it finds a logo image, a
 * RecyclerView and two text views by id and exposes each under two final names for the same view.
 * The RecyclerView is only located here; no adapter or layout manager is set on it in this class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evderel.dvr.dvrcompanionapp.R;

import static app.ui.binding.RequiredViews.find;

public final class DetailCardBinding implements ViewBinding {
  
  public final ConstraintLayout rootView;

  public final AppCompatImageView imageView;

  public final RecyclerView recyclerView;

  public final TextView textView;

  public final TextView textView2;

  // The names the screens read; each for one of the views passed in.
  public final AppCompatImageView ivLogo;

  public final RecyclerView rv;

  public final TextView tvAccount;

  public final TextView tvUserName;

  public DetailCardBinding(ConstraintLayout rootView, AppCompatImageView imageView,
      RecyclerView recyclerView, TextView textView, TextView textView2) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.textView2 = textView2;
    this.ivLogo = imageView;
    this.rv = recyclerView;
    // tvAccount comes from tv_account and tvUserName from tv_user_name, matching the constructor's
    // parameter order.
    this.tvAccount = textView;
    this.tvUserName = textView2;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Every view is required: the first one missing throws a NullPointerException naming its id.
   */
  public static DetailCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = RequiredViews.inflate(inflater, R.layout.detail_card, parent, attachToParent);
    // Lookups run iv_logo, rv, tv_account, tv_user_name, and the top-level cast to
    // ConstraintLayout is evaluated before any of them.
    return new DetailCardBinding((ConstraintLayout) root, find(root, R.id.iv_logo),
        find(root, R.id.rv), find(root, R.id.tv_account), find(root, R.id.tv_user_name));
  }
}
