/*
 * Binds the views of the activity_series_vod_live layout to typed, final fields. Both inflate
 * overloads end in bind, which looks up fourteen required ids in a fixed order. The first missing
 * id becomes a NullPointerException carrying its resource name; otherwise all the views, plus the
 * root cast to ConstraintLayout, go to the private constructor.
 */
package com.sellatro.infinity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sellatro.infinity.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Instances come only from bind, so callers can use every field without null checks.
 */
public final class ActivitySeriesVodLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView aucuneseries;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView catrecycler;

  @NonNull
  public final TextView countlist;

  @NonNull
  public final ImageView goneflech;

  @NonNull
  public final ImageView home;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView listrecycler;

  @NonNull
  public final TextView rattraper;

  @NonNull
  public final EditText searchView;

  @NonNull
  public final ImageView searsh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView userInfo;

  /**
   * bind passes its arguments positionally, so these parameters and bind's final call must stay in
   * the same order.
   */
  private ActivitySeriesVodLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView aucuneseries, @NonNull ImageView back,
      @NonNull RecyclerView catrecycler, @NonNull TextView countlist, @NonNull ImageView goneflech,
      @NonNull ImageView home, @NonNull ImageView imageView, @NonNull RecyclerView listrecycler,
      @NonNull TextView rattraper, @NonNull EditText searchView, @NonNull ImageView searsh,
      @NonNull Toolbar toolbar, @NonNull ImageView userInfo) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.aucuneseries = aucuneseries;
    this.back = back;
    this.catrecycler = catrecycler;
    this.countlist = countlist;
    this.goneflech = goneflech;
    this.home = home;
    this.imageView = imageView;
    this.listrecycler = listrecycler;
    this.rattraper = rattraper;
    this.searchView = searchView;
    this.searsh = searsh;
    this.toolbar = toolbar;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeriesVodLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeriesVodLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; any given parent is used only for the root's layout
    // params until the optional addView below.
    View root = inflater.inflate(R.layout.activity_series_vod_live, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeriesVodLiveBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first required view that is missing.
    int id;
    missingId: {
      // Each assignment to id precedes its lookup, so a break reports the first absent view in
      // this order. With both toolbar and userInfo missing, the message names toolbar.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.aucuneseries;
      TextView aucuneseries = rootView.findViewById(id);
      if (aucuneseries == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.catrecycler;
      RecyclerView catrecycler = rootView.findViewById(id);
      if (catrecycler == null) {
        break missingId;
      }

      id = R.id.countlist;
      TextView countlist = rootView.findViewById(id);
      if (countlist == null) {
        break missingId;
      }

      id = R.id.goneflech;
      ImageView goneflech = rootView.findViewById(id);
      if (goneflech == null) {
        break missingId;
      }

      id = R.id.home;
      ImageView home = rootView.findViewById(id);
      if (home == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.listrecycler;
      RecyclerView listrecycler = rootView.findViewById(id);
      if (listrecycler == null) {
        break missingId;
      }

      id = R.id.rattraper;
      TextView rattraper = rootView.findViewById(id);
      if (rattraper == null) {
        break missingId;
      }

      id = R.id.search_view;
      EditText searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.searsh;
      ImageView searsh = rootView.findViewById(id);
      if (searsh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_info;
      ImageView userInfo = rootView.findViewById(id);
      if (userInfo == null) {
        break missingId;
      }

      // The root cast happens only after every lookup succeeds. catrecycler and listrecycler are
      // both RecyclerView, so exchanging them in this call would compile and bind the wrong lists.
      return new ActivitySeriesVodLiveBinding((ConstraintLayout) rootView, appBarLayout,
          aucuneseries, back, catrecycler, countlist, goneflech, home, imageView, listrecycler,
          rattraper, searchView, searsh, toolbar, userInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding is ever built with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
