/*
 * Wraps the live-TV screen layout, exposing its root and thirty-six widgets as typed final fields:
 * app bar parts, three RecyclerViews, a StyledPlayerView, a VideoView, a search EditText and
 * assorted image, text and container views. The inflate overloads turn the layout resource into a
 * view tree and hand it to bind. bind resolves thirty-five of the widgets by ID, one after
 * another, and gives up at the first one that is missing. A binding object therefore exists only
 * when every lookup succeeded, and its fields are never reassigned afterwards.
 */
package com.sellatro.infinity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sellatro.infinity.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * Activity code reads these public final fields directly; each one is set once in the private
 * constructor, and bind passes no null to it.
 */
public final class ActivityTvLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout appbar;

  @NonNull
  public final TextView aspectname;

  @NonNull
  public final TextView aspectratio;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView buttonback;

  @NonNull
  public final ImageView buttonnext;

  @NonNull
  public final TextView catgoryName;

  @NonNull
  public final RecyclerView catrecycler;

  @NonNull
  public final RecyclerView epgRec;

  @NonNull
  public final ConstraintLayout flechdroite;

  @NonNull
  public final ImageView flechegone;

  @NonNull
  public final ConstraintLayout flechgauche;

  @NonNull
  public final ConstraintLayout gone;

  @NonNull
  public final ConstraintLayout gonetv;

  @NonNull
  public final ImageView home;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CircularImageView imageview8;

  @NonNull
  public final LinearLayout lingone;

  @NonNull
  public final TextView listechaine;

  @NonNull
  public final TextView namechaine;

  @NonNull
  public final ConstraintLayout nameofchaine;

  @NonNull
  public final TextView nowplay;

  @NonNull
  public final TextView number;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final StyledPlayerView pvMain;

  @NonNull
  public final TextView rattraper;

  @NonNull
  public final EditText searchView;

  @NonNull
  public final ImageView searsh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final RecyclerView tvRec;

  @NonNull
  public final ImageView userInfo;

  @NonNull
  public final ConstraintLayout video;

  @NonNull
  public final VideoView videoview;

  @NonNull
  public final ConstraintLayout visible;

  /**
   * Only bind calls this constructor. Many parameters share a type, such as eleven ImageView or
   * TextView slots, so swapping two arguments would still compile but wire the wrong widget to a
   * field; the argument order in bind must match this list.
   */
  private ActivityTvLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout appbar,
      @NonNull TextView aspectname, @NonNull TextView aspectratio, @NonNull ImageView back,
      @NonNull ImageView buttonback, @NonNull ImageView buttonnext, @NonNull TextView catgoryName,
      @NonNull RecyclerView catrecycler, @NonNull RecyclerView epgRec,
      @NonNull ConstraintLayout flechdroite, @NonNull ImageView flechegone,
      @NonNull ConstraintLayout flechgauche, @NonNull ConstraintLayout gone,
      @NonNull ConstraintLayout gonetv, @NonNull ImageView home, @NonNull ImageView imageView,
      @NonNull CircularImageView imageview8, @NonNull LinearLayout lingone,
      @NonNull TextView listechaine, @NonNull TextView namechaine,
      @NonNull ConstraintLayout nameofchaine, @NonNull TextView nowplay, @NonNull TextView number,
      @NonNull ProgressBar progressBar1, @NonNull StyledPlayerView pvMain,
      @NonNull TextView rattraper, @NonNull EditText searchView, @NonNull ImageView searsh,
      @NonNull Toolbar toolbar, @NonNull ConstraintLayout top, @NonNull RecyclerView tvRec,
      @NonNull ImageView userInfo, @NonNull ConstraintLayout video, @NonNull VideoView videoview,
      @NonNull ConstraintLayout visible) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.appbar = appbar;
    this.aspectname = aspectname;
    this.aspectratio = aspectratio;
    this.back = back;
    this.buttonback = buttonback;
    this.buttonnext = buttonnext;
    this.catgoryName = catgoryName;
    this.catrecycler = catrecycler;
    this.epgRec = epgRec;
    this.flechdroite = flechdroite;
    this.flechegone = flechegone;
    this.flechgauche = flechgauche;
    this.gone = gone;
    this.gonetv = gonetv;
    this.home = home;
    this.imageView = imageView;
    this.imageview8 = imageview8;
    this.lingone = lingone;
    this.listechaine = listechaine;
    this.namechaine = namechaine;
    this.nameofchaine = nameofchaine;
    this.nowplay = nowplay;
    this.number = number;
    this.progressBar1 = progressBar1;
    this.pvMain = pvMain;
    this.rattraper = rattraper;
    this.searchView = searchView;
    this.searsh = searsh;
    this.toolbar = toolbar;
    this.top = top;
    this.tvRec = tvRec;
    this.userInfo = userInfo;
    this.video = video;
    this.videoview = videoview;
    this.visible = visible;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTvLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params suited to that
    // parent while leaving the decision to attach to the step below.
    View root = inflater.inflate(R.layout.activity_tv_live, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTvLiveBinding bind(@NonNull View rootView) {
    // id always holds the ID of the most recent lookup, so after a break it names exactly the view
    // that was not found.
    int id;
    // The labeled block has one success exit, the return inside it, and every null check breaks
    // out to the code after the block. That code therefore runs only when some required view is
    // absent.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. For example, if appBarLayout is
      // found but appbar is absent, id has just been set to R.id.appbar, the null check breaks,
      // and appbar is reported while none of the later views are checked.
      id = R.id.appBarLayout;
      // findViewById searches the root and its descendants. The result is cast to the local's type
      // on assignment, so a view with the right ID but the wrong class throws ClassCastException
      // rather than the missing-view error.
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.appbar;
      LinearLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.aspectname;
      TextView aspectname = rootView.findViewById(id);
      if (aspectname == null) {
        break missingId;
      }

      id = R.id.aspectratio;
      TextView aspectratio = rootView.findViewById(id);
      if (aspectratio == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.buttonback;
      ImageView buttonback = rootView.findViewById(id);
      if (buttonback == null) {
        break missingId;
      }

      id = R.id.buttonnext;
      ImageView buttonnext = rootView.findViewById(id);
      if (buttonnext == null) {
        break missingId;
      }

      // Field names come from the IDs in camel case, so catgory_name fills catgoryName; epg_rec,
      // pv_main, search_view, tv_rec and user_info follow the same pattern.
      id = R.id.catgory_name;
      TextView catgoryName = rootView.findViewById(id);
      if (catgoryName == null) {
        break missingId;
      }

      id = R.id.catrecycler;
      RecyclerView catrecycler = rootView.findViewById(id);
      if (catrecycler == null) {
        break missingId;
      }

      id = R.id.epg_rec;
      RecyclerView epgRec = rootView.findViewById(id);
      if (epgRec == null) {
        break missingId;
      }

      id = R.id.flechdroite;
      ConstraintLayout flechdroite = rootView.findViewById(id);
      if (flechdroite == null) {
        break missingId;
      }

      id = R.id.flechegone;
      ImageView flechegone = rootView.findViewById(id);
      if (flechegone == null) {
        break missingId;
      }

      id = R.id.flechgauche;
      ConstraintLayout flechgauche = rootView.findViewById(id);
      if (flechgauche == null) {
        break missingId;
      }

      id = R.id.gone;
      ConstraintLayout gone = rootView.findViewById(id);
      if (gone == null) {
        break missingId;
      }

      id = R.id.gonetv;
      ConstraintLayout gonetv = rootView.findViewById(id);
      if (gonetv == null) {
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

      id = R.id.imageview8;
      CircularImageView imageview8 = rootView.findViewById(id);
      if (imageview8 == null) {
        break missingId;
      }

      id = R.id.lingone;
      LinearLayout lingone = rootView.findViewById(id);
      if (lingone == null) {
        break missingId;
      }

      id = R.id.listechaine;
      TextView listechaine = rootView.findViewById(id);
      if (listechaine == null) {
        break missingId;
      }

      id = R.id.namechaine;
      TextView namechaine = rootView.findViewById(id);
      if (namechaine == null) {
        break missingId;
      }

      id = R.id.nameofchaine;
      ConstraintLayout nameofchaine = rootView.findViewById(id);
      if (nameofchaine == null) {
        break missingId;
      }

      id = R.id.nowplay;
      TextView nowplay = rootView.findViewById(id);
      if (nowplay == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = rootView.findViewById(id);
      if (progressBar1 == null) {
        break missingId;
      }

      // pvMain must be a StyledPlayerView in the layout for this assignment to succeed.
      id = R.id.pv_main;
      StyledPlayerView pvMain = rootView.findViewById(id);
      if (pvMain == null) {
        break missingId;
      }

      id = R.id.rattraper;
      TextView rattraper = rootView.findViewById(id);
      if (rattraper == null) {
        break missingId;
      }

      // Despite its name, searchView is a plain EditText and not a search widget, so callers read
      // its text as they would any text field.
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

      id = R.id.top;
      ConstraintLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_rec;
      RecyclerView tvRec = rootView.findViewById(id);
      if (tvRec == null) {
        break missingId;
      }

      id = R.id.user_info;
      ImageView userInfo = rootView.findViewById(id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.video;
      ConstraintLayout video = rootView.findViewById(id);
      if (video == null) {
        break missingId;
      }

      // This is the last lookup; reaching the lines after it means all thirty-five IDs resolved.
      id = R.id.videoview;
      VideoView videoview = rootView.findViewById(id);
      if (videoview == null) {
        break missingId;
      }

      // The root layout itself is the "visible" view
      ConstraintLayout visible = (ConstraintLayout) rootView;

      // rootView and visible receive the same object, so getRoot() and the visible field refer to
      // one view. The cast throws ClassCastException if the inflated root is not a
      // ConstraintLayout.
      return new ActivityTvLiveBinding((ConstraintLayout) rootView, appBarLayout, appbar,
          aspectname, aspectratio, back, buttonback, buttonnext, catgoryName, catrecycler, epgRec,
          flechdroite, flechegone, flechgauche, gone, gonetv, home, imageView, imageview8, lingone,
          listechaine, namechaine, nameofchaine, nowplay, number, progressBar1, pvMain, rattraper,
          searchView, searsh, toolbar, top, tvRec, userInfo, video, videoview, visible);
    }
    // getResourceName turns the numeric ID into its full resource name, package:type/entry, so the
    // message names the missing view by its ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
