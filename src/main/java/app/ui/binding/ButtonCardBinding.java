/*
 * Inflates the button_card layout into an optional parent and binds its button, logo image and two
 * text views. Each view is held under a generic field and a screen-facing alias that refer to the
 * same object. Construction happens once in inflate, and because the fields are final, a binding
 * keeps the views it was built with.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evderel.dvr.dvrcompanionapp.R;

import static app.ui.binding.RequiredViews.find;

public final class ButtonCardBinding implements ViewBinding {
  
  public final ConstraintLayout rootView;

  public final AppCompatButton button;

  public final ImageView imageView;

  public final TextView textView;

  public final TextView textView2;

  // The names the screens read; each for one of the views passed in.
  public final AppCompatButton acbClick;

  public final ImageView ivLogo;

  public final TextView tvCurrentVersion;

  public final TextView tvNewestVersion;

  public ButtonCardBinding(ConstraintLayout rootView, AppCompatButton button,
      ImageView imageView, TextView textView, TextView textView2) {
    this.rootView = rootView;
    this.button = button;
    this.imageView = imageView;
    this.textView = textView;
    this.textView2 = textView2;
    // acbClick, ivLogo, tvCurrentVersion and tvNewestVersion are the views found at acb_click,
    // iv_logo, tv_current_version and tv_newest_version.
    this.acbClick = button;
    this.ivLogo = imageView;
    this.tvCurrentVersion = textView;
    this.tvNewestVersion = textView2;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Every view is required: the first one missing throws a NullPointerException naming its id.
   */
  public static ButtonCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = RequiredViews.inflate(inflater, R.layout.button_card, parent, attachToParent);
    // The root is cast to ConstraintLayout before any id is looked up, so a layout whose top
    // element is another type fails with ClassCastException rather than a missing-id error.
    return new ButtonCardBinding((ConstraintLayout) root, find(root, R.id.acb_click),
        find(root, R.id.iv_logo), find(root, R.id.tv_current_version),
        find(root, R.id.tv_newest_version));
  }
}
