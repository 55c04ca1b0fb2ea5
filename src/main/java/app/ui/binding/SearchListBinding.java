/*
 * Inflates search_list and binds a RecyclerView, an EditText, an empty-state text and a divider
 * view. The iv_right icon must exist but is not kept. Each kept view has a second field that
 * screens use: aboutListRec, deviceName, tvRename and vIsOnline share objects with list,
 * searchInput, emptyText and divider.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evderel.dvr.dvrcompanionapp.R;

import static app.ui.binding.RequiredViews.find;

public final class SearchListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * divider is a plain View filled from v_is_online.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final EditText searchInput;

  // The names the screens read; each for one of the views passed in.
  @NonNull
  public final RecyclerView aboutListRec;

  @NonNull
  public final EditText deviceName;

  @NonNull
  public final TextView tvRename;

  @NonNull
  public final View vIsOnline;

  public SearchListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list,
      @NonNull EditText searchInput, @NonNull AppCompatImageView searchIcon,
      @NonNull TextView emptyText, @NonNull View divider) {
    this.rootView = rootView;
    this.divider = divider;
    this.emptyText = emptyText;
    this.list = list;
    this.searchInput = searchInput;
    this.aboutListRec = list;
    this.deviceName = searchInput;
    this.tvRename = emptyText;
    // These four alias assignments copy references, so no view is created or looked up twice.
    this.vIsOnline = divider;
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
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = RequiredViews.inflate(inflater, R.layout.search_list, parent, attachToParent);
    // Argument order follows the constructor: about_list_rec, device_name, iv_right, tv_rename,
    // v_is_online. The first absent id in that order is the one named.
    return new SearchListBinding((ConstraintLayout) root, find(root, R.id.about_list_rec),
        find(root, R.id.device_name), find(root, R.id.iv_right), find(root, R.id.tv_rename),
        find(root, R.id.v_is_online));
  }
}
