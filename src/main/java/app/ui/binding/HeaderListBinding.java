/*
 * Inflates header_list into the supplied parent and binds a title text view and a RecyclerView,
 * each with a second field name for the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evderel.dvr.dvrcompanionapp.R;

import static app.ui.binding.RequiredViews.find;

public final class HeaderListBinding implements ViewBinding {
  
  public final ConstraintLayout rootView;

  public final TextView textView;

  public final RecyclerView recyclerView;

  // The names the screens read; each for one of the views passed in.
  public final TextView titleView;

  public final RecyclerView sdcardRec;

  public HeaderListBinding(ConstraintLayout rootView, TextView textView,
      RecyclerView recyclerView, TextView textTag) {
    this.rootView = rootView;
    this.textView = textView;
    this.recyclerView = recyclerView;
    // titleView comes from title_view and sdcardRec from sdcard_rec.
    this.titleView = textView;
    this.sdcardRec = recyclerView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Every view is required: the first one missing throws a NullPointerException naming its id.
   */
  public static HeaderListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = RequiredViews.inflate(inflater, R.layout.header_list, parent, attachToParent);
    // tv_summary is looked up last, so the layout must contain it for inflate to return. The order
    // title_view, sdcard_rec, tv_summary decides which id an error names when several are missing.
    return new HeaderListBinding((ConstraintLayout) root, find(root, R.id.title_view),
        find(root, R.id.sdcard_rec), find(root, R.id.tv_summary));
  }
}
