/*
 * Wraps the search_view layout by inflating it or taking an already inflated view, then finding
 * each required child by id once and keeping typed references in final public fields. Both inflate
 * overloads end in bind, which either returns a binding with every field filled or throws naming
 * the first absent view. The root must be a RelativeLayout. It is exposed both through getRoot and
 * as searchActivityLayout, so the two refer to one object.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class SearchViewBinding implements ViewBinding {
  /**
   * Same object as searchActivityLayout; bind casts the root once for each and passes both to the
   * constructor.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView addressCollectionList;

  @NonNull
  public final TextView cancelSearch;

  @NonNull
  public final FrameLayout listView;

  @NonNull
  public final RelativeLayout searchActivityLayout;

  @NonNull
  public final ImageButton searchBack;

  @NonNull
  public final LinearLayout searchBar;

  @NonNull
  public final ImageView searchEmptyIcon;

  @NonNull
  public final TextView searchEmptyTip;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final RecyclerView searchList;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument.
   */
  private SearchViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView addressCollectionList, @NonNull TextView cancelSearch,
      @NonNull FrameLayout listView, @NonNull RelativeLayout searchActivityLayout,
      @NonNull ImageButton searchBack, @NonNull LinearLayout searchBar,
      @NonNull ImageView searchEmptyIcon, @NonNull TextView searchEmptyTip,
      @NonNull EditText searchInput, @NonNull RecyclerView searchList) {
    this.rootView = rootView;
    this.addressCollectionList = addressCollectionList;
    this.cancelSearch = cancelSearch;
    this.listView = listView;
    this.searchActivityLayout = searchActivityLayout;
    this.searchBack = searchBack;
    this.searchBar = searchBar;
    this.searchEmptyIcon = searchEmptyIcon;
    this.searchEmptyTip = searchEmptyTip;
    this.searchInput = searchInput;
    this.searchList = searchList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root from its XML, so the
    // root's layout attributes are not applied until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params for that
    // parent while leaving the adding to the next step, so bind always receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.search_view, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    // For example, if cancel_search is absent, id still holds R.id.cancel_search at the break, so
    // listView and the views after it are never searched and the message names cancel_search.
    missingId: {
      id = R.id.address_collection_list;
      RecyclerView addressCollectionList = ViewBindings.findChildViewById(rootView, id);
      if (addressCollectionList == null) {
        break missingId;
      }

      id = R.id.cancel_search;
      TextView cancelSearch = ViewBindings.findChildViewById(rootView, id);
      if (cancelSearch == null) {
        break missingId;
      }

      id = R.id.listView;
      FrameLayout listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The root is taken by cast rather than lookup; a root that is not a RelativeLayout throws
      // ClassCastException here, after three children were already found.
      RelativeLayout searchActivityLayout = (RelativeLayout) rootView;

      id = R.id.search_back;
      ImageButton searchBack = ViewBindings.findChildViewById(rootView, id);
      if (searchBack == null) {
        break missingId;
      }

      id = R.id.search_bar;
      LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_empty_icon;
      ImageView searchEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyIcon == null) {
        break missingId;
      }

      id = R.id.search_empty_tip;
      TextView searchEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyTip == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_list;
      RecyclerView searchList = ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      return new SearchViewBinding((RelativeLayout) rootView, addressCollectionList, cancelSearch,
          listView, searchActivityLayout, searchBack, searchBar, searchEmptyIcon, searchEmptyTip,
          searchInput, searchList);
    }
    // getResourceName turns the int id into its full package:type/entry name so the thrown message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
