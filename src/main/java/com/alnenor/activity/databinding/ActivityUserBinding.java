/*
 * Wraps the activity_user layout so callers get typed references to its toolbar and to seven pairs
 * of FrameLayout item and TextView label, instead of repeating id lookups. Callers either inflate,
 * which builds the view tree and hands its root to bind, or call bind directly on a tree they
 * already hold. bind resolves every child by id once, in a fixed order, and fails fast naming the
 * first id it cannot find, so a constructed instance never holds a missing view. The root doubles
 * as userCentureLayout, so that field and getRoot return the same LinearLayout.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CommonToolbar;

public final class ActivityUserBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the same object as userCentureLayout, since bind casts the one
   * rootView for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout facebookItem;

  @NonNull
  public final TextView facebookTv;

  @NonNull
  public final FrameLayout googleItem;

  @NonNull
  public final TextView googleTv;

  @NonNull
  public final FrameLayout phoneItem;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final FrameLayout qqItem;

  @NonNull
  public final TextView qqTv;

  @NonNull
  public final CommonToolbar toolbar;

  @NonNull
  public final FrameLayout twitterItem;

  @NonNull
  public final TextView twitterTv;

  /**
   * Not looked up by id: bind assigns the root view itself here, so changing the root's type in
   * the layout breaks this cast as well.
   */
  @NonNull
  public final LinearLayout userCentureLayout;

  @NonNull
  public final FrameLayout wbItem;

  @NonNull
  public final TextView wbTv;

  @NonNull
  public final FrameLayout wxItem;

  @NonNull
  public final TextView wxTv;

  /**
   * Private so instances only come from bind, which has already confirmed that every argument was
   * found.
   */
  private ActivityUserBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout facebookItem,
      @NonNull TextView facebookTv, @NonNull FrameLayout googleItem, @NonNull TextView googleTv,
      @NonNull FrameLayout phoneItem, @NonNull TextView phoneTv, @NonNull FrameLayout qqItem,
      @NonNull TextView qqTv, @NonNull CommonToolbar toolbar, @NonNull FrameLayout twitterItem,
      @NonNull TextView twitterTv, @NonNull LinearLayout userCentureLayout,
      @NonNull FrameLayout wbItem, @NonNull TextView wbTv, @NonNull FrameLayout wxItem,
      @NonNull TextView wxTv) {
    this.rootView = rootView;
    this.facebookItem = facebookItem;
    this.facebookTv = facebookTv;
    this.googleItem = googleItem;
    this.googleTv = googleTv;
    this.phoneItem = phoneItem;
    this.phoneTv = phoneTv;
    this.qqItem = qqItem;
    this.qqTv = qqTv;
    this.toolbar = toolbar;
    this.twitterItem = twitterItem;
    this.twitterTv = twitterTv;
    this.userCentureLayout = userCentureLayout;
    this.wbItem = wbItem;
    this.wbTv = wbTv;
    this.wxItem = wxItem;
    this.wxTv = wxTv;
  }

  /**
   * Returns the root with its concrete LinearLayout type, narrowing the View return type declared
   * by ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so the caller has to place the returned root
   * itself.
   */
  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true inflate would return parent
    // instead of this layout's root and bind would search the wrong view; a non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_user, parent, false);
    // Attaching with a null parent fails at addView, so attachToParent true requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each required child up among rootView's descendants with ViewBindings.findChildViewById
   * and throws rather than returning a partial binding.
   */
  @NonNull
  public static ActivityUserBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so after a break it names the failed one; e.g. if
    // facebook_item is found but facebook_tv is not, id equals R.id.facebook_tv and the message
    // names facebook_tv. Lookups stop at the first miss, so only one absent id is reported per
    // call even when several are missing.
    missingId: {
      id = R.id.facebook_item;
      FrameLayout facebookItem = ViewBindings.findChildViewById(rootView, id);
      if (facebookItem == null) {
        break missingId;
      }

      id = R.id.facebook_tv;
      TextView facebookTv = ViewBindings.findChildViewById(rootView, id);
      if (facebookTv == null) {
        break missingId;
      }

      id = R.id.google_item;
      FrameLayout googleItem = ViewBindings.findChildViewById(rootView, id);
      if (googleItem == null) {
        break missingId;
      }

      id = R.id.google_tv;
      TextView googleTv = ViewBindings.findChildViewById(rootView, id);
      if (googleTv == null) {
        break missingId;
      }

      id = R.id.phone_item;
      FrameLayout phoneItem = ViewBindings.findChildViewById(rootView, id);
      if (phoneItem == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.qq_item;
      FrameLayout qqItem = ViewBindings.findChildViewById(rootView, id);
      if (qqItem == null) {
        break missingId;
      }

      id = R.id.qq_tv;
      TextView qqTv = ViewBindings.findChildViewById(rootView, id);
      if (qqTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.twitter_item;
      FrameLayout twitterItem = ViewBindings.findChildViewById(rootView, id);
      if (twitterItem == null) {
        break missingId;
      }

      id = R.id.twitter_tv;
      TextView twitterTv = ViewBindings.findChildViewById(rootView, id);
      if (twitterTv == null) {
        break missingId;
      }

      // No lookup here: the root itself is this layout, and the cast throws ClassCastException if
      // bind is handed a view that is not a LinearLayout.
      LinearLayout userCentureLayout = (LinearLayout) rootView;

      id = R.id.wb_item;
      FrameLayout wbItem = ViewBindings.findChildViewById(rootView, id);
      if (wbItem == null) {
        break missingId;
      }

      id = R.id.wb_tv;
      TextView wbTv = ViewBindings.findChildViewById(rootView, id);
      if (wbTv == null) {
        break missingId;
      }

      id = R.id.wx_item;
      FrameLayout wxItem = ViewBindings.findChildViewById(rootView, id);
      if (wxItem == null) {
        break missingId;
      }

      id = R.id.wx_tv;
      TextView wxTv = ViewBindings.findChildViewById(rootView, id);
      if (wxTv == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded.
      return new ActivityUserBinding((LinearLayout) rootView, facebookItem, facebookTv, googleItem,
          googleTv, phoneItem, phoneTv, qqItem, qqTv, toolbar, twitterItem, twitterTv,
          userCentureLayout, wbItem, wbTv, wxItem, wxTv);
    }
    // getResourceName turns the numeric id into its full resource name so the exception text shows
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
