/*
 * Inflates the settings layout with no parent, finds sixteen ids under the root, and binds the
 * included title bar through ToolbarImageBinding.bind. The stored views are each paired with an
 * alias that names the same object. Every id in inflate must be present for it to return.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evderel.dvr.dvrcompanionapp.R;

import static app.ui.binding.RequiredViews.find;

public final class SettingsBinding implements ViewBinding {
  
  public final ConstraintLayout rootView;

  /**
   * Filled from cl_right, the second lookup; clRight names the same view.
   */
  public final ConstraintLayout contentLayout;

  /**
   * The binding wrapped around il_title_bar; status holds the same object.
   */
  public final ToolbarImageBinding toolbarImage;

  public final ImageView imageView;

  public final ImageView imageView2;

  public final ImageView imageView3;

  public final Switch switchWidget;

  /**
   * An AppCompatTextView found at tv_name; tvName is its alias.
   */
  public final AppCompatTextView textView;

  /**
   * Filled from tv_advance_setting, which inflate passes as the fifteenth constructor argument,
   * after the views from text and text2.
   */
  public final TextView textView2;

  public final View view;

  // The names the screens read; each for one of the views passed in.
  public final AppCompatTextView tvName;

  public final ToolbarImageBinding status;

  public final ConstraintLayout clRight;

  /**
   * ivEvent, ivVideo and ivImage come from iv_event, iv_video and iv_image, the seventh to ninth
   * arguments.
   */
  public final ImageView ivEvent;

  public final ImageView ivVideo;

  public final ImageView ivImage;

  public final TextView tvAdvanceSetting;

  /**
   * The same Switch as switchWidget, found at s_button.
   */
  public final Switch sButton;

  public final View vIsOnline;

  public SettingsBinding(ConstraintLayout rootView, ConstraintLayout innerLayout,
      ConstraintLayout contentLayout, ConstraintLayout headerLayout,
      ToolbarImageBinding toolbarImage, AppCompatImageView appCompatImageView,
      ImageView imageView, ImageView imageView2, ImageView imageView3, Switch switchWidget,
      ImageView imageView4, AppCompatTextView textView, TextView textView3,
      TextView textView4, TextView textView2, TextView textView5, View view) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.toolbarImage = toolbarImage;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.switchWidget = switchWidget;
    this.textView = textView;
    this.textView2 = textView2;
    this.view = view;
    this.tvName = textView;
    this.status = toolbarImage;
    this.clRight = contentLayout;
    this.ivEvent = imageView;
    this.ivVideo = imageView2;
    this.ivImage = imageView3;
    this.tvAdvanceSetting = textView2;
    this.sButton = switchWidget;
    this.vIsOnline = view;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Every view is required: the first one missing throws a NullPointerException naming its id.
   */
  public static SettingsBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.settings, null, false);
    // il_title_bar is found and wrapped before iv_device is looked up, so anything
    // ToolbarImageBinding.bind throws happens before iv_device and the later ids are checked.
    return new SettingsBinding((ConstraintLayout) root, find(root, R.id.layout),
        find(root, R.id.cl_right), find(root, R.id.cl_left),
        ToolbarImageBinding.bind(find(root, R.id.il_title_bar)), find(root, R.id.iv_device),
        find(root, R.id.iv_event), find(root, R.id.iv_video), find(root, R.id.iv_image),
        find(root, R.id.s_button), find(root, R.id.iv_download), find(root, R.id.tv_name),
        find(root, R.id.text), find(root, R.id.text2), find(root, R.id.tv_advance_setting),
        find(root, R.id.tv_summary), find(root, R.id.v_is_online));
  }
}
