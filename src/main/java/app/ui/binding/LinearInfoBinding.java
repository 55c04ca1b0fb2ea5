package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.evderel.dvr.dvrcompanionapp.R;

import static app.ui.binding.RequiredViews.find;

/**
 * Binds a text pair whose root is a LinearLayout rather than a ConstraintLayout.
 */
public final class LinearInfoBinding implements ViewBinding {
  
  public final LinearLayout rootView;

  public final TextView textView;

  public final TextView textView2;

  // The names the screens read; each for one of the views passed in.
  public final TextView itemName;

  public final TextView itemData;

  public LinearInfoBinding(LinearLayout rootView, TextView textView,
      LinearLayout linearLayout, TextView textView2) {
    this.rootView = rootView;
    this.textView = textView;
    this.textView2 = textView2;
    this.itemName = textView;
    this.itemData = textView2;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Every view is required: the first one missing throws a NullPointerException naming its id.
   */
  public static LinearInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = RequiredViews.inflate(inflater, R.layout.linear_info, parent, attachToParent);
    return new LinearInfoBinding((LinearLayout) root, find(root, R.id.item_name),
        find(root, R.id.linear), find(root, R.id.item_data));
  }
}
