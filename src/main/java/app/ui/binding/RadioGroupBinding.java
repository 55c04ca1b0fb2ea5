/*
 * Inflates radio_group with no parent and binds fourteen views through a labeled block. Each id is
 * written to id before its lookup, and a null result breaks out to a single throw that names that
 * id. Every view except the image also has a screen-facing alias, and the first button has two
 * aliases.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.evderel.dvr.dvrcompanionapp.R;

public final class RadioGroupBinding implements ViewBinding {
  
  public final RelativeLayout rootView;

  /**
   * Found at btn_qr_start; btnQrStart and btnStart both refer to it.
   */
  public final Button button;

  /**
   * Found at btn_verify_confirm and exposed again as btnIncorrectVerify.
   */
  public final Button button2;

  /**
   * Found at btn_start_using and exposed again as btnSave.
   */
  public final Button button3;

  /**
   * Found at btn_add_device and exposed again as btnSaveAndAdd.
   */
  public final Button button4;

  /**
   * Found at iv_wifi_icon; no alias field holds it.
   */
  public final ImageView imageView;

  public final LinearLayout linearLayout;

  public final LinearLayout linearLayout2;

  public final LinearLayout linearLayout3;

  public final LinearLayout linearLayout4;

  public final LinearLayout linearLayout5;

  public final RadioButton radioButton;

  public final RadioButton radioButton2;

  public final RadioButton radioButton3;

  /**
   * Found at rg_verify, the last id checked; rgVerify is the same group.
   */
  public final RadioGroup radioGroup;

  // The names the screens read; each for one of the views passed in.
  public final Button btnQrStart;

  /**
   * The same view as btnQrStart; no separate lookup fills it.
   */
  public final Button btnStart;

  public final Button btnIncorrectVerify;

  public final Button btnSave;

  public final Button btnSaveAndAdd;

  public final LinearLayout llStart;

  public final LinearLayout llConnecting;

  public final LinearLayout llConnectingVerify;

  public final LinearLayout llConnectingVerifySuccess;

  public final LinearLayout llConnectingVerifyFailed;

  public final RadioButton rbVerify1;

  public final RadioButton rbVerify2;

  public final RadioButton rbVerify3;

  public final RadioGroup rgVerify;

  /**
   * Parameter order must match the call in inflate. button ends up in three fields, imageView in
   * one, and each of the other views in two.
   */
  public RadioGroupBinding(RelativeLayout rootView, Button button, Button button2,
      Button button3, Button button4, ImageView imageView, LinearLayout linearLayout,
      LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4,
      LinearLayout linearLayout5, RadioButton radioButton, RadioButton radioButton2,
      RadioButton radioButton3, RadioGroup radioGroup) {
    this.rootView = rootView;
    this.button = button;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.radioButton = radioButton;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioGroup = radioGroup;
    this.btnQrStart = button;
    this.btnStart = button;
    this.btnIncorrectVerify = button2;
    this.btnSave = button3;
    this.btnSaveAndAdd = button4;
    this.llStart = linearLayout;
    this.llConnecting = linearLayout2;
    this.llConnectingVerify = linearLayout3;
    this.llConnectingVerifySuccess = linearLayout4;
    this.llConnectingVerifyFailed = linearLayout5;
    this.rbVerify1 = radioButton;
    this.rbVerify2 = radioButton2;
    this.rbVerify3 = radioButton3;
    this.rgVerify = radioGroup;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Checks fourteen ids in the order written and throws NullPointerException naming the first one
   * that is absent.
   */
  public static RadioGroupBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied until the root is added to
    // a container.
    View root = inflater.inflate(R.layout.radio_group, null, false);

    // Holds the id under check; it is assigned before each lookup so the failure path can name it.
    int id;
    // Every break leaves this block for the throw below; the return at its end is the only success
    // exit.
    missingId: {
      id = R.id.btn_qr_start;
      Button button = root.findViewById(id);
      if (button == null) {
        break missingId;
      }

      // The second lookup; its view becomes button2.
      id = R.id.btn_verify_confirm;
      Button button2 = root.findViewById(id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.btn_start_using;
      Button button3 = root.findViewById(id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.btn_add_device;
      Button button4 = root.findViewById(id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.iv_wifi_icon;
      ImageView imageView = root.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ll_start;
      LinearLayout linearLayout = root.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ll_connecting;
      LinearLayout linearLayout2 = root.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.ll_connecting_verify;
      LinearLayout linearLayout3 = root.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.ll_connecting_verify_success;
      LinearLayout linearLayout4 = root.findViewById(id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.ll_connecting_verify_failed;
      LinearLayout linearLayout5 = root.findViewById(id);
      if (linearLayout5 == null) {
        break missingId;
      }

      // The three radio buttons are checked before their group, rg_verify, so a missing button is
      // reported even when the group is also absent.
      id = R.id.rb_verify1;
      RadioButton radioButton = root.findViewById(id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.rb_verify2;
      RadioButton radioButton2 = root.findViewById(id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.rb_verify3;
      RadioButton radioButton3 = root.findViewById(id);
      if (radioButton3 == null) {
        break missingId;
      }

      id = R.id.rg_verify;
      RadioGroup radioGroup = root.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, after every lookup has succeeded, so a wrong
      // top-level type shows up only once all ids are found.
      return new RadioGroupBinding((RelativeLayout) root, button, button2, button3, button4, imageView, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, radioButton, radioButton2, radioButton3, radioGroup);
    }
    // Reached only through a break, where id is the one whose findViewById returned null;
    // getResourceName turns it into a package:type/entry string.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
