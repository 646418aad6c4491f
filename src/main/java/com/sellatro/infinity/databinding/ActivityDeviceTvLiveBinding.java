/*
 * Binds the activity_device_tv_live layout to typed fields so callers can reach each child view
 * without looking it up themselves. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or passes an already inflated root straight to bind.
 * bind looks up every required child by id in a fixed order and hands them all to the private
 * constructor in one call. An instance therefore exists only when all 35 looked-up views were
 * found, plus the root reused as visible. The first missing view stops the lookups and raises a
 * NullPointerException that names that id.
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
 * Holds one final reference per bound view. They are set once in the constructor and never
 * reassigned, so they stay tied to the view tree this instance was bound to.
 */
public final class ActivityDeviceTvLiveBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which meets the ViewBinding contract while
   * returning the narrower ConstraintLayout type instead of plain View.
   */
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
  public final EditText searchView3;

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

  /**
   * Refers to the same object as rootView, so changing its visibility or children changes the
   * whole bound screen.
   */
  @NonNull
  public final ConstraintLayout visible;

  private ActivityDeviceTvLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout appbar,
      @NonNull TextView aspectname, @NonNull TextView aspectratio, @NonNull ImageView back,
      @NonNull ImageView buttonback, @NonNull ImageView buttonnext, @NonNull TextView catgoryName,
      @NonNull RecyclerView catrecycler, @NonNull RecyclerView epgRec,
      @NonNull ConstraintLayout flechdroite, @NonNull ImageView flechegone,
      @NonNull ConstraintLayout flechgauche, @NonNull ConstraintLayout gone,
      @NonNull ConstraintLayout gonetv, @NonNull ImageView home, @NonNull ImageView imageView,
      @NonNull CircularImageView imageview8, @NonNull LinearLayout lingone,
      @NonNull TextView namechaine, @NonNull ConstraintLayout nameofchaine,
      @NonNull TextView nowplay, @NonNull TextView number, @NonNull ProgressBar progressBar1,
      @NonNull StyledPlayerView pvMain, @NonNull TextView rattraper, @NonNull EditText searchView,
      @NonNull EditText searchView3, @NonNull ImageView searsh, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout top, @NonNull RecyclerView tvRec, @NonNull ImageView userInfo,
      @NonNull ConstraintLayout video, @NonNull VideoView videoview,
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
    this.namechaine = namechaine;
    this.nameofchaine = nameofchaine;
    this.nowplay = nowplay;
    this.number = number;
    this.progressBar1 = progressBar1;
    this.pvMain = pvMain;
    this.rattraper = rattraper;
    this.searchView = searchView;
    this.searchView3 = searchView3;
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
  public static ActivityDeviceTvLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere. The caller must add it to a window or view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceTvLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent. It also makes inflate return the inflated root itself rather than parent, which
    // is the view bind needs.
    View root = inflater.inflate(R.layout.activity_device_tv_live, parent, false);
    // A true attachToParent with a null parent ends in a NullPointerException on addView, so a
    // caller that wants attachment must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceTvLiveBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup just failed, which the error message then reports.
    int id;
    // Each break leaves this block and skips the constructor call, jumping straight to the error
    // path below. The only normal exit is the return at the block's end.
    missingId: {
      // The lookup order only decides which missing id gets reported. If both appbar and toolbar
      // were absent, the break after appbar fires first and the message names appbar.
      id = R.id.appBarLayout;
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

      id = R.id.pv_main;
      // findViewById has a generic return type, so assigning it here casts to StyledPlayerView. A
      // view with this id but of another class throws ClassCastException at this line instead of
      // breaking out to the missing-id error.
      StyledPlayerView pvMain = rootView.findViewById(id);
      if (pvMain == null) {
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

      id = R.id.search_view3;
      EditText searchView3 = rootView.findViewById(id);
      if (searchView3 == null) {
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

      id = R.id.videoview;
      VideoView videoview = rootView.findViewById(id);
      if (videoview == null) {
        break missingId;
      }

      // The root layout itself serves as the "visible" view.
      ConstraintLayout visible = (ConstraintLayout) rootView;

      // rootView is cast again for the root field, so getRoot and visible return the same object.
      return new ActivityDeviceTvLiveBinding((ConstraintLayout) rootView, appBarLayout, appbar,
          aspectname, aspectratio, back, buttonback, buttonnext, catgoryName, catrecycler, epgRec,
          flechdroite, flechegone, flechgauche, gone, gonetv, home, imageView, imageview8, lingone,
          namechaine, nameofchaine, nowplay, number, progressBar1, pvMain, rattraper, searchView,
          searchView3, searsh, toolbar, top, tvRec, userInfo, video, videoview, visible);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a readable name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Because this is an unchecked exception, callers of inflate and bind need no throws clause.
    // It signals that the layout resource lacks a view this class requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
