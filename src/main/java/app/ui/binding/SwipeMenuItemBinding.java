/*
 * Inflates a swipe_menu_item row with an EasySwipeMenuLayout root and binds its card, radio
 * button, title text and a plain View from v_click_item. cvBase and tvVideoEventTitle are second
 * names for card and nameText. The parent and the attach flag go on to RequiredViews.inflate.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.evderel.dvr.dvrcompanionapp.R;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

import static app.ui.binding.RequiredViews.find;

public final class SwipeMenuItemBinding implements ViewBinding {
  @NonNull
  public final EasySwipeMenuLayout rootView;

  @NonNull
  public final CardView card;

  /**
   * divider is the v_click_item view, typed as a plain View so any view class under that id binds.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final RadioButton radio;

  // The names the screens read; each for one of the views passed in.
  @NonNull
  public final CardView cvBase;

  @NonNull
  public final AppCompatTextView tvVideoEventTitle;

  public SwipeMenuItemBinding(@NonNull EasySwipeMenuLayout rootView, @NonNull CardView card,
      @NonNull RadioButton radio, @NonNull AppCompatTextView nameText, @NonNull View divider) {
    this.rootView = rootView;
    this.card = card;
    this.divider = divider;
    this.nameText = nameText;
    this.radio = radio;
    this.cvBase = card;
    // radio and divider have no alias, so screens reach them only as radio and divider.
    this.tvVideoEventTitle = nameText;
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
  public static SwipeMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = RequiredViews.inflate(inflater, R.layout.swipe_menu_item, parent, attachToParent);
    // Lookups run cv_base, radio, tv_video_event_title, v_click_item after the root cast. For
    // example, with cv_base present and radio absent, radio is the id named.
    return new SwipeMenuItemBinding((EasySwipeMenuLayout) root, find(root, R.id.cv_base),
        find(root, R.id.radio), find(root, R.id.tv_video_event_title),
        find(root, R.id.v_click_item));
  }
}
