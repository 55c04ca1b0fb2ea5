/*
 * Inflates info_panel into the given parent and binds a container layout and two text views.
 * clBase, tvName and tvValue point at the same objects as contentLayout, textView and textView2.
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

public final class InfoPanelBinding implements ViewBinding {
  
  public final ConstraintLayout rootView;

  public final ConstraintLayout contentLayout;

  public final TextView textView;

  public final TextView textView2;

  // The names the screens read; each for one of the views passed in.
  public final ConstraintLayout clBase;

  public final TextView tvName;

  public final TextView tvValue;

  public InfoPanelBinding(ConstraintLayout rootView, ConstraintLayout contentLayout,
      AppCompatImageView iconImageView, TextView textView, TextView textView2) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.textView = textView;
    this.textView2 = textView2;
    this.clBase = contentLayout;
    this.tvName = textView;
    this.tvValue = textView2;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Every view is required: the first one missing throws a NullPointerException naming its id.
   */
  public static InfoPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The caller's parent and attach flag are handed unchanged to RequiredViews.inflate.
    View root = RequiredViews.inflate(inflater, R.layout.info_panel, parent, attachToParent);
    // item_arrow is looked up between cl_base and tv_name, so the layout must contain it. The root
    // cast to ConstraintLayout is evaluated before any of the four lookups.
    return new InfoPanelBinding((ConstraintLayout) root, find(root, R.id.cl_base),
        find(root, R.id.item_arrow), find(root, R.id.tv_name), find(root, R.id.tv_value));
  }
}
