/*
 * Inflates the action_bar layout with no parent, finds each required child by id, and keeps the
 * root plus the children under two sets of final fields; the second set names the same objects as
 * the first. The included title bar is found as a plain view and then handed to
 * ToolbarButtonBinding.bind, which resolves its inner views. Screens build the binding once
 * through inflate and then show getRoot().
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evderel.dvr.dvrcompanionapp.R;

import static app.ui.binding.RequiredViews.find;

public final class ActionBarBinding implements ViewBinding {
  
  public final ConstraintLayout rootView;

  public final AppCompatButton button2;

  public final AppCompatButton actionButton;

  /**
   * The binding wrapped around the il_title_bar view; toolbar below holds the same object.
   */
  public final ToolbarButtonBinding toolbarButton;

  public final TextView textView2;

  // The names the screens read; each for one of the views passed in.
  public final AppCompatButton primaryButton;

  /**
   * The same button as actionButton, which inflate fills from acb_skip.
   */
  public final AppCompatButton secondaryButton;

  public final ToolbarButtonBinding toolbar;

  /**
   * The same view as textView2, which inflate fills from tv_login.
   */
  public final TextView messageView;

  public ActionBarBinding(ConstraintLayout rootView, AppCompatButton button2,
      AppCompatButton actionButton, ToolbarButtonBinding toolbarButton,
      ImageView imageView, TextView textView, TextView textView2) {
    this.rootView = rootView;
    this.button2 = button2;
    this.actionButton = actionButton;
    this.toolbarButton = toolbarButton;
    this.textView2 = textView2;
    this.primaryButton = button2;
    this.secondaryButton = actionButton;
    this.toolbar = toolbarButton;
    this.messageView = textView2;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Every view is required: the first one missing throws a NullPointerException naming its id.
   */
  public static ActionBarBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToParent false, the layout's own top element comes back
    // unattached, and its layout_ attributes are not applied until a caller adds it to a
    // container.
    View root = inflater.inflate(R.layout.action_bar, null, false);
    // Java evaluates these arguments left to right, so the root cast runs first and the ids are
    // checked in the order written; reordering them changes which id an error names.
    return new ActionBarBinding((ConstraintLayout) root, find(root, R.id.acb_register),
        find(root, R.id.acb_skip), ToolbarButtonBinding.bind(find(root, R.id.il_title_bar)),
        find(root, R.id.iv_logo), find(root, R.id.tv_app_name), find(root, R.id.tv_login));
  }
}
