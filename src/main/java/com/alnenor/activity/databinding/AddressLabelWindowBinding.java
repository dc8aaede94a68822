/*
 * Binds the views of the address_label_window layout to public final fields on a holder whose root
 * is a FrameLayout. Both inflate overloads inflate the layout and then delegate to bind. bind
 * looks up twelve child ids in a set order and only constructs the holder once all of them are
 * found. The first id that is absent is turned into its resource name and thrown in a
 * NullPointerException, so no partly filled holder is ever returned.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class AddressLabelWindowBinding implements ViewBinding {
  /**
   * Stored from the view given to bind after a cast to FrameLayout; any other top-level type ends
   * bind with ClassCastException instead of a missing-view message.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addressLabelCancel;

  @NonNull
  public final LinearLayout addressLabelCompany;

  @NonNull
  public final ImageView addressLabelCompanyIm;

  @NonNull
  public final TextView addressLabelCompanyTv;

  @NonNull
  public final TextView addressLabelConfirm;

  @NonNull
  public final LinearLayout addressLabelHome;

  @NonNull
  public final ImageView addressLabelHomeIm;

  @NonNull
  public final TextView addressLabelHomeTv;

  @NonNull
  public final LinearLayout addressLabelParent;

  @NonNull
  public final ImageView addressLabelParentIm;

  @NonNull
  public final TextView addressLabelParentTv;

  /**
   * The last id looked up and the only EditText; its field name keeps the spelling of its id,
   * other_lable_edittext.
   */
  @NonNull
  public final EditText otherLableEdittext;

  /**
   * Reachable only from bind, so each argument has already been checked for null before it is
   * stored.
   */
  private AddressLabelWindowBinding(@NonNull FrameLayout rootView,
      @NonNull TextView addressLabelCancel, @NonNull LinearLayout addressLabelCompany,
      @NonNull ImageView addressLabelCompanyIm, @NonNull TextView addressLabelCompanyTv,
      @NonNull TextView addressLabelConfirm, @NonNull LinearLayout addressLabelHome,
      @NonNull ImageView addressLabelHomeIm, @NonNull TextView addressLabelHomeTv,
      @NonNull LinearLayout addressLabelParent, @NonNull ImageView addressLabelParentIm,
      @NonNull TextView addressLabelParentTv, @NonNull EditText otherLableEdittext) {
    this.rootView = rootView;
    this.addressLabelCancel = addressLabelCancel;
    this.addressLabelCompany = addressLabelCompany;
    this.addressLabelCompanyIm = addressLabelCompanyIm;
    this.addressLabelCompanyTv = addressLabelCompanyTv;
    this.addressLabelConfirm = addressLabelConfirm;
    this.addressLabelHome = addressLabelHome;
    this.addressLabelHomeIm = addressLabelHomeIm;
    this.addressLabelHomeTv = addressLabelHomeTv;
    this.addressLabelParent = addressLabelParent;
    this.addressLabelParentIm = addressLabelParentIm;
    this.addressLabelParentTv = addressLabelParentTv;
    this.otherLableEdittext = otherLableEdittext;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressLabelWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressLabelWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only to build layout params here; the view is added to it
    // below only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.address_label_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressLabelWindowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block to the throw; only a complete set of views
    // reaches the return inside it.
    missingId: {
      id = R.id.address_label_cancel;
      TextView addressLabelCancel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelCancel == null) {
        break missingId;
      }

      id = R.id.address_label_company;
      LinearLayout addressLabelCompany = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelCompany == null) {
        break missingId;
      }

      id = R.id.address_label_company_im;
      ImageView addressLabelCompanyIm = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelCompanyIm == null) {
        break missingId;
      }

      id = R.id.address_label_company_tv;
      TextView addressLabelCompanyTv = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelCompanyTv == null) {
        break missingId;
      }

      id = R.id.address_label_confirm;
      TextView addressLabelConfirm = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelConfirm == null) {
        break missingId;
      }

      id = R.id.address_label_home;
      LinearLayout addressLabelHome = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelHome == null) {
        break missingId;
      }

      id = R.id.address_label_home_im;
      ImageView addressLabelHomeIm = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelHomeIm == null) {
        break missingId;
      }

      id = R.id.address_label_home_tv;
      TextView addressLabelHomeTv = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelHomeTv == null) {
        break missingId;
      }

      id = R.id.address_label_parent;
      LinearLayout addressLabelParent = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelParent == null) {
        break missingId;
      }

      id = R.id.address_label_parent_im;
      ImageView addressLabelParentIm = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelParentIm == null) {
        break missingId;
      }

      id = R.id.address_label_parent_tv;
      TextView addressLabelParentTv = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelParentTv == null) {
        break missingId;
      }

      id = R.id.other_lable_edittext;
      EditText otherLableEdittext = ViewBindings.findChildViewById(rootView, id);
      if (otherLableEdittext == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which differs from the lookup order
      // above (address_label_confirm is found after the company views but comes fifth in both).
      return new AddressLabelWindowBinding((FrameLayout) rootView, addressLabelCancel,
          addressLabelCompany, addressLabelCompanyIm, addressLabelCompanyTv, addressLabelConfirm,
          addressLabelHome, addressLabelHomeIm, addressLabelHomeTv, addressLabelParent,
          addressLabelParentIm, addressLabelParentTv, otherLableEdittext);
    }
    // The id variable still holds the failing lookup, e.g. with address_label_home missing the
    // message names it even if later ids are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
