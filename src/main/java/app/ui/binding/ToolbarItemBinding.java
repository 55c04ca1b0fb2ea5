/*
 * Inflates toolbar_item with no parent and binds an image button, an image view and a title text.
 * ibReturn, ivShow and tvImageTitle hold the same three objects. Since the root is unattached, its
 * layout_ attributes take effect only once a caller adds it to a container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evderel.dvr.dvrcompanionapp.R;

import static app.ui.binding.RequiredViews.find;

public final class ToolbarItemBinding implements ViewBinding {
  
  public final ConstraintLayout rootView;

  public final AppCompatImageButton iconButton;

  public final AppCompatImageView iconImageView;

  public final AppCompatTextView textView;

  // The names the screens read; each for one of the views passed in.
  public final AppCompatImageButton ibReturn;

  public final AppCompatImageView ivShow;

  public final AppCompatTextView tvImageTitle;

  public ToolbarItemBinding(ConstraintLayout rootView, AppCompatImageButton iconButton,
      AppCompatImageView iconImageView, AppCompatTextView textView) {
    this.rootView = rootView;
    this.iconButton = iconButton;
    this.iconImageView = iconImageView;
    this.textView = textView;
    // ibReturn, ivShow and tvImageTitle come from ib_return, iv_show and tv_image_title.
    this.ibReturn = iconButton;
    this.ivShow = iconImageView;
    this.tvImageTitle = textView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Every view is required: the first one missing throws a NullPointerException naming its id.
   */
  public static ToolbarItemBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.toolbar_item, null, false);
    // The lookup order ib_return, iv_show, tv_image_title decides which id an error names when
    // several are absent.
    return new ToolbarItemBinding((ConstraintLayout) root, find(root, R.id.ib_return),
        find(root, R.id.iv_show), find(root, R.id.tv_image_title));
  }
}
