/*
 * Inflates a swipe_card row whose root is an EasySwipeMenuLayout. It binds the card, rounded
 * image, radio button, two swipe action texts, two AppCompat texts and a plain View. Six of these
 * also carry the names screens read: cvBase, ivVideoScreenshot, tvVideoEventTitle, tvDescribe,
 * swipeDelete and swipePin, each sharing its object with one short field. The content LinearLayout
 * must exist but is not kept.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.evderel.dvr.dvrcompanionapp.R;
import com.evderel.dvr.dvrcompanionapp.view.AllRoundImageView;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

import static app.ui.binding.RequiredViews.find;

public final class SwipeCardBinding implements ViewBinding {
  @NonNull
  public final EasySwipeMenuLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final AllRoundImageView avatar;

  @NonNull
  public final RadioButton radio;

  @NonNull
  public final TextView subtitle;

  /**
   * subtitle is the swipe_delete text and detail is the swipe_pin text, the same objects as
   * swipeDelete and swipePin.
   */
  @NonNull
  public final TextView detail;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView timeText;

  /**
   * divider comes from v_click_item and is typed as a plain View, so any view class under that id
   * binds.
   */
  @NonNull
  public final View divider;

  // The names the screens read; each for one of the views passed in.
  @NonNull
  public final CardView cvBase;

  @NonNull
  public final AllRoundImageView ivVideoScreenshot;

  @NonNull
  public final AppCompatTextView tvVideoEventTitle;

  @NonNull
  public final AppCompatTextView tvDescribe;

  @NonNull
  public final TextView swipeDelete;

  @NonNull
  public final TextView swipePin;

  public SwipeCardBinding(@NonNull EasySwipeMenuLayout rootView, @NonNull CardView card,
      @NonNull AllRoundImageView avatar, @NonNull RadioButton radio, @NonNull LinearLayout content,
      @NonNull TextView subtitle, @NonNull TextView detail, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView timeText, @NonNull View divider) {
    this.rootView = rootView;
    this.card = card;
    this.avatar = avatar;
    this.radio = radio;
    this.subtitle = subtitle;
    this.detail = detail;
    this.nameText = nameText;
    this.timeText = timeText;
    this.divider = divider;
    this.cvBase = card;
    this.ivVideoScreenshot = avatar;
    this.tvVideoEventTitle = nameText;
    // tvDescribe is the tv_describe text, the same object as timeText.
    this.tvDescribe = timeText;
    this.swipeDelete = subtitle;
    this.swipePin = detail;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Every view is required: the first one missing throws a NullPointerException naming its id.
   */
  @NonNull
  public static SwipeCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = RequiredViews.inflate(inflater, R.layout.swipe_card, parent, attachToParent);
    // The EasySwipeMenuLayout cast comes first. Lookups then run cv_base, iv_video_screenshot,
    // radio, content, swipe_delete, swipe_pin, tv_video_event_title, tv_describe, v_click_item,
    // and the earliest absent one is named.
    return new SwipeCardBinding((EasySwipeMenuLayout) root, find(root, R.id.cv_base),
        find(root, R.id.iv_video_screenshot), find(root, R.id.radio), find(root, R.id.content),
        find(root, R.id.swipe_delete), find(root, R.id.swipe_pin),
        find(root, R.id.tv_video_event_title), find(root, R.id.tv_describe),
        find(root, R.id.v_click_item));
  }
}
