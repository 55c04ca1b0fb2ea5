/*
 * Inflates the form layout with no parent and binds two included search fields and a title bar,
 * each wrapped by its own binding's bind method, together with a set of text views. The
 * constructor assigns some text arguments to fields out of parameter order, and each stored child
 * has a second or third alias. To know which id a field holds, a maintainer must trace it back
 * through both the constructor and inflate.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evderel.dvr.dvrcompanionapp.R;

import static app.ui.binding.RequiredViews.find;

public final class FormBinding implements ViewBinding {
  
  public final ConstraintLayout rootView;

  /**
   * Built from il_email; ilEmail and firstSection are the same binding.
   */
  public final SearchFieldBinding searchField;

  /**
   * Built from il_password; ilPassword and secondSection are the same binding.
   */
  public final SearchFieldBinding searchField2;

  public final ToolbarButtonBinding toolbarButton;

  /**
   * Found at tv_app_name; labelOne is the same view.
   */
  public final TextView textEdit;

  /**
   * Holds the constructor's textEdit3 argument, which inflate fills from tv_facebook; labelTwo is
   * the same view.
   */
  public final TextView textEdit2;

  /**
   * Holds the textView4 argument, found at tv_google; labelThree is the same view.
   */
  public final TextView textEdit3;

  /**
   * Holds the textView5 argument, found at tv_login; labelFour is the same view.
   */
  public final TextView textView3;

  /**
   * Holds the textView7 argument, which inflate fills from acb_register; labelFive is the same
   * view.
   */
  public final TextView textView4;

  // The names the screens read; each for one of the views passed in.
  public final SearchFieldBinding ilEmail;

  public final SearchFieldBinding firstSection;

  public final SearchFieldBinding ilPassword;

  public final SearchFieldBinding secondSection;

  public final ToolbarButtonBinding toolbar;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final TextView labelThree;

  public final TextView labelFour;

  public final TextView labelFive;

  public FormBinding(ConstraintLayout rootView, ConstraintLayout layoutSearchFields,
      ConstraintLayout contentLayout, SearchFieldBinding searchField,
      SearchFieldBinding searchField2, ToolbarButtonBinding toolbarButton,
      ImageView imageView, TextView textEdit, TextView textEdit2,
      TextView textEdit3, TextView textView3, TextView textView4,
      TextView textView5, TextView textView6, TextView textView7) {
    this.rootView = rootView;
    this.searchField = searchField;
    this.searchField2 = searchField2;
    this.toolbarButton = toolbarButton;
    this.textEdit = textEdit;
    this.textEdit2 = textEdit3;
    this.textEdit3 = textView4;
    this.textView3 = textView5;
    this.textView4 = textView7;
    this.ilEmail = searchField;
    this.firstSection = searchField;
    this.ilPassword = searchField2;
    this.secondSection = searchField2;
    this.toolbar = toolbarButton;
    this.labelOne = textEdit;
    this.labelTwo = textEdit3;
    this.labelThree = textView4;
    this.labelFour = textView5;
    this.labelFive = textView7;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Every view is required: the first one missing throws a NullPointerException naming its id.
   */
  public static FormBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.form, null, false);
    // Arguments are evaluated left to right in constructor order, so layout_top is checked first
    // and acb_register last. acb_register is passed in a TextView position. Each included layout
    // is wrapped as soon as it is found, before the next id is checked.
    return new FormBinding((ConstraintLayout) root, find(root, R.id.layout_top),
        find(root, R.id.layout_bottom), SearchFieldBinding.bind(find(root, R.id.il_email)),
        SearchFieldBinding.bind(find(root, R.id.il_password)),
        ToolbarButtonBinding.bind(find(root, R.id.il_title_bar)), find(root, R.id.iv_logo),
        find(root, R.id.tv_app_name), find(root, R.id.tv_or), find(root, R.id.tv_facebook),
        find(root, R.id.tv_forget_psw), find(root, R.id.tv_google), find(root, R.id.tv_login),
        find(root, R.id.tv_user_agreement), find(root, R.id.acb_register));
  }
}
