/*
 * Binds the activity_categorie_replay layout: a private ConstraintLayout root plus eleven final
 * child-view fields, among them the RecyclerView recyclerReplay. The inflate overloads inflate the
 * layout, optionally add it to a parent, and hand the root to bind. bind finds each required view
 * by id in declaration order and builds the binding only if none is null. Otherwise it throws a
 * NullPointerException carrying the missing view's resource name.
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

public final class ActivityCategorieReplayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView aucuneseries;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView home;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView rattraper;

  @NonNull
  public final RecyclerView recyclerReplay;

  @NonNull
  public final EditText searchView;

  @NonNull
  public final ImageView searsh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView userInfo;

  /**
   * Only bind calls this, after checking every view, so the fields are never null.
   */
  private ActivityCategorieReplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView aucuneseries, @NonNull ImageView back,
      @NonNull ImageView home, @NonNull ImageView imageView, @NonNull TextView rattraper,
      @NonNull RecyclerView recyclerReplay, @NonNull EditText searchView,
      @NonNull ImageView searsh, @NonNull Toolbar toolbar, @NonNull ImageView userInfo) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.aucuneseries = aucuneseries;
    this.back = back;
    this.home = home;
    this.imageView = imageView;
    this.rattraper = rattraper;
    this.recyclerReplay = recyclerReplay;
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
  public static ActivityCategorieReplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategorieReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so adding to the parent stays under this method's control; the
    // parent argument still supplies layout parameters. A true attachToParent with a null parent
    // fails on the addView call.
    View root = inflater.inflate(R.layout.activity_categorie_replay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategorieReplayBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each failed lookup leaves id pointing at the absent view and skips the rest of the block.
    // Example: if recycler_replay is missing, the six earlier lookups succeed, the break fires
    // with id equal to R.id.recycler_replay, and searchView through userInfo are not looked up.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.aucuneseries;
      TextView aucuneseries = (TextView) rootView.findViewById(id);
      if (aucuneseries == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.home;
      ImageView home = (ImageView) rootView.findViewById(id);
      if (home == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.rattraper;
      TextView rattraper = (TextView) rootView.findViewById(id);
      if (rattraper == null) {
        break missingId;
      }

      // The layout id recycler_replay differs from the field name recyclerReplay, as do
      // search_view and user_info.
      id = R.id.recycler_replay;
      RecyclerView recyclerReplay = (RecyclerView) rootView.findViewById(id);
      if (recyclerReplay == null) {
        break missingId;
      }

      id = R.id.search_view;
      EditText searchView = (EditText) rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.searsh;
      ImageView searsh = (ImageView) rootView.findViewById(id);
      if (searsh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_info;
      ImageView userInfo = (ImageView) rootView.findViewById(id);
      if (userInfo == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout assumes the layout root has that type; any other root
      // throws a ClassCastException here.
      return new ActivityCategorieReplayBinding((ConstraintLayout) rootView, appBarLayout,
          aucuneseries, back, home, imageView, rattraper, recyclerReplay, searchView, searsh,
          toolbar, userInfo);
    }
    // Only reached via a break; the name from getResourceName, for example one ending in
    // id/recycler_replay, identifies which lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
