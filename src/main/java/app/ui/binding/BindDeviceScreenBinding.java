/*
 * Holds typed references to the views of list_screen2, filled either by inflate(), which looks
 * each one up by id, or by the constructor from views already at hand. Every view is stored twice,
 * under a generic name and under a name matching its id, and both fields hold the same object. For
 * instance, primaryButton and acbStartApp are one button, so a change made through either name
 * shows in the other.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.evderel.dvr.dvrcompanionapp.R;

import static app.ui.binding.RequiredViews.find;

/**
 * Binding for a list screen with a swipe-to-refresh RecyclerView, an empty-state text and two
 * buttons. References are final, so a rebuilt layout needs a new binding.
 */
public final class BindDeviceScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitle;

  // The names the screens read; each for one of the views passed in.
  @NonNull
  public final AppCompatButton acbStartApp;

  @NonNull
  public final AppCompatButton acbSkip;

  @NonNull
  public final ImageView ivSuccessfully;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final TextView tvWelcomeText;

  @NonNull
  public final TextView tvFindDeviceNum;

  @NonNull
  public final TextView tvSuccessfully;

  /**
   * Argument order differs from field order. titleText, emptyText and subtitle are all TextView,
   * so a swapped call compiles and shows text in the wrong view.
   */
  public BindDeviceScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton primaryButton, @NonNull AppCompatButton secondaryButton,
      @NonNull Group headerGroup, @NonNull ImageView icon, @NonNull RecyclerView list,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView titleText,
      @NonNull TextView emptyText, @NonNull TextView subtitle) {
    // The first nine assignments follow field order, not argument order, and the last seven give
    // the same objects their id-derived names. A view swapped in one block has to be swapped in
    // the other as well.
    this.rootView = rootView;
    this.list = list;
    this.titleText = titleText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
    this.icon = icon;
    this.subtitle = subtitle;
    this.acbStartApp = primaryButton;
    this.acbSkip = secondaryButton;
    this.ivSuccessfully = icon;
    this.srlRefresh = refreshLayout;
    this.tvWelcomeText = titleText;
    this.tvFindDeviceNum = emptyText;
    this.tvSuccessfully = subtitle;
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
  public static BindDeviceScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the XML root's layout_ attributes are not applied and the root
    // is attached nowhere.
    View root = inflater.inflate(R.layout.list_screen2, null, false);
    // Ids follow constructor order: acb_start_app and acb_skip are the two buttons and
    // g_successfully is the group, followed by iv_successfully, rv_list and srl_refresh.
    // tv_welcome_text, tv_find_device_num and tv_successfully become titleText, emptyText and
    // subtitle. find() infers each type from its argument, so a view of another class fails here
    // with ClassCastException.
    return new BindDeviceScreenBinding((ConstraintLayout) root, find(root, R.id.acb_start_app),
        find(root, R.id.acb_skip), find(root, R.id.g_successfully),
        find(root, R.id.iv_successfully), find(root, R.id.rv_list), find(root, R.id.srl_refresh),
        find(root, R.id.tv_welcome_text), find(root, R.id.tv_find_device_num),
        find(root, R.id.tv_successfully));
  }
}
