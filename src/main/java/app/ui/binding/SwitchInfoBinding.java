/*
 * Inflates switch_info into the given parent and binds a container, a title, a Switch and a second
 * text view. titleView, toggle and captionView are aliases for the last three.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evderel.dvr.dvrcompanionapp.R;

import static app.ui.binding.RequiredViews.find;

public final class SwitchInfoBinding implements ViewBinding {
  
  public final ConstraintLayout rootView;

  /**
   * Found at item_switch; no alias field holds it.
   */
  public final ConstraintLayout contentLayout;

  public final TextView textView;

  public final Switch switchWidget;

  public final TextView textView2;

  // The names the screens read; each for one of the views passed in.
  public final TextView titleView;

  public final Switch toggle;

  /**
   * Refers to the view found at header_title, the last lookup.
   */
  public final TextView captionView;

  public SwitchInfoBinding(ConstraintLayout rootView, ConstraintLayout contentLayout,
      TextView textView, Switch switchWidget, TextView textView2) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.textView = textView;
    this.switchWidget = switchWidget;
    this.textView2 = textView2;
    this.titleView = textView;
    this.toggle = switchWidget;
    this.captionView = textView2;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Every view is required: the first one missing throws a NullPointerException naming its id.
   */
  public static SwitchInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = RequiredViews.inflate(inflater, R.layout.switch_info, parent, attachToParent);
    // contentLayout comes from item_switch, the first lookup. The rest follow in constructor
    // order: title_view, toggle, header_title.
    return new SwitchInfoBinding((ConstraintLayout) root, find(root, R.id.item_switch),
        find(root, R.id.title_view), find(root, R.id.toggle), find(root, R.id.header_title));
  }
}
