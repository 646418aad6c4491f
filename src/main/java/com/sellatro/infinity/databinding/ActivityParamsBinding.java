/*
 * Binds the views of the R.layout.activity_params layout to typed public final fields, so that an
 * activity can reach each view by field name instead of calling findViewById itself. A caller gets
 * an instance in one of two ways: inflate builds the view tree from the layout and hands its root
 * to bind, or bind is called directly on a root that is already inflated. bind looks up every id
 * in a fixed order and passes the found views to the private constructor. If any lookup fails, it
 * throws instead, so an instance only exists when all views were found. The root passed to bind
 * must be a ConstraintLayout, or the cast before the constructor call fails.
 */
package com.sellatro.infinity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sellatro.infinity.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds view references only and keeps no other state. Every field is final and set once in the
 * private constructor, which only bind calls, so a binding always points at the same view objects
 * for its whole life.
 */
public final class ActivityParamsBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot. It is the same object that was passed to bind,
   * cast to ConstraintLayout, so the layout's outermost element has to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field takes its name from the id that bind looks it up with. Renaming an id in the
   * layout therefore renames the field here and breaks every caller that uses the old name. Each
   * field is non-null once constructed, because bind returns only after every lookup has
   * succeeded.
   */
  @NonNull
  public final TextView activationcode;

  @NonNull
  public final Button activepass;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button cancelparental;

  @NonNull
  public final Button cancelpass;

  @NonNull
  public final TextView creatpass;

  @NonNull
  public final TextView dateexpire;

  @NonNull
  public final Button hideshow;

  @NonNull
  public final ImageView home;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView logout;

  @NonNull
  public final TextView macadress;

  /**
   * This ConstraintLayout and the others declared below are plain container references. Whether
   * they are shown or hidden is decided by whoever holds the binding, since this class never
   * changes any visibility.
   */
  @NonNull
  public final ConstraintLayout mediagone;

  @NonNull
  public final Button okparental;

  @NonNull
  public final Button okpass;

  @NonNull
  public final ConstraintLayout parentalgone;

  @NonNull
  public final ConstraintLayout pass;

  @NonNull
  public final EditText pass1;

  @NonNull
  public final EditText pass2;

  @NonNull
  public final ConstraintLayout passgone;

  @NonNull
  public final EditText passold;

  @NonNull
  public final LinearLayout passoldgone;

  @NonNull
  public final EditText passparental;

  @NonNull
  public final TextView plus;

  @NonNull
  public final TextView plusmedia;

  @NonNull
  public final TextView plusparentale;

  /**
   * RadioButton references only. This class sets no checked state and builds no grouping, so which
   * buttons exclude each other comes from the layout and from the code that uses the binding.
   */
  @NonNull
  public final RadioButton radiodevicemobile;

  @NonNull
  public final RadioButton radiodevicetv;

  @NonNull
  public final RadioButton radiolangue1;

  @NonNull
  public final RadioButton radiolangue2;

  @NonNull
  public final RadioButton radioliveex;

  @NonNull
  public final RadioButton radiolivevlc;

  @NonNull
  public final RadioButton radioreplayex;

  @NonNull
  public final RadioButton radioreplayvlc;

  @NonNull
  public final RadioButton radioseriesex;

  @NonNull
  public final RadioButton radioseriesvlc;

  @NonNull
  public final RadioButton radiovodex;

  @NonNull
  public final RadioButton radiovodvlc;

  @NonNull
  public final TextView rattraper;

  @NonNull
  public final TextView statut;

  /**
   * The numbered TextView fields are kept like any other field because their ids appear in the
   * layout. Their names carry no meaning beyond the id they were looked up with.
   */
  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView183;

  @NonNull
  public final TextView textView1831;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView250;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView261;

  @NonNull
  public final TextView textView263;

  @NonNull
  public final TextView textView265;

  @NonNull
  public final TextView textView267;

  @NonNull
  public final TextView thepass;

  @NonNull
  public final TextView thepassagain;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar. The cast in bind throws
   * ClassCastException if the layout declares the platform widget under this id.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RadioButton type1;

  @NonNull
  public final RadioButton type2;

  @NonNull
  public final TextView username;

  /**
   * Private, so bind is the only way to build an instance. The parameter order must match the
   * argument list in bind exactly. Many neighbouring parameters share a type, for example the run
   * of TextViews, so swapping two of them would still compile but would point two fields at each
   * other's views.
   */
  private ActivityParamsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView activationcode,
      @NonNull Button activepass, @NonNull AppBarLayout appBarLayout, @NonNull ImageView back,
      @NonNull Button cancelparental, @NonNull Button cancelpass, @NonNull TextView creatpass,
      @NonNull TextView dateexpire, @NonNull Button hideshow, @NonNull ImageView home,
      @NonNull ImageView imageView, @NonNull TextView logout, @NonNull TextView macadress,
      @NonNull ConstraintLayout mediagone, @NonNull Button okparental, @NonNull Button okpass,
      @NonNull ConstraintLayout parentalgone, @NonNull ConstraintLayout pass,
      @NonNull EditText pass1, @NonNull EditText pass2, @NonNull ConstraintLayout passgone,
      @NonNull EditText passold, @NonNull LinearLayout passoldgone, @NonNull EditText passparental,
      @NonNull TextView plus, @NonNull TextView plusmedia, @NonNull TextView plusparentale,
      @NonNull RadioButton radiodevicemobile, @NonNull RadioButton radiodevicetv,
      @NonNull RadioButton radiolangue1, @NonNull RadioButton radiolangue2,
      @NonNull RadioButton radioliveex, @NonNull RadioButton radiolivevlc,
      @NonNull RadioButton radioreplayex, @NonNull RadioButton radioreplayvlc,
      @NonNull RadioButton radioseriesex, @NonNull RadioButton radioseriesvlc,
      @NonNull RadioButton radiovodex, @NonNull RadioButton radiovodvlc,
      @NonNull TextView rattraper, @NonNull TextView statut, @NonNull TextView textView12,
      @NonNull TextView textView183, @NonNull TextView textView1831, @NonNull TextView textView21,
      @NonNull TextView textView22, @NonNull TextView textView23, @NonNull TextView textView24,
      @NonNull TextView textView25, @NonNull TextView textView250, @NonNull TextView textView26,
      @NonNull TextView textView261, @NonNull TextView textView263, @NonNull TextView textView265,
      @NonNull TextView textView267, @NonNull TextView thepass, @NonNull TextView thepassagain,
      @NonNull Toolbar toolbar, @NonNull RadioButton type1, @NonNull RadioButton type2,
      @NonNull TextView username) {
    // Stores the references as given; the views are shared with the view tree, not copied, so
    // changes made through a field show on screen.
    this.rootView = rootView;
    this.activationcode = activationcode;
    this.activepass = activepass;
    this.appBarLayout = appBarLayout;
    this.back = back;
    this.cancelparental = cancelparental;
    this.cancelpass = cancelpass;
    this.creatpass = creatpass;
    this.dateexpire = dateexpire;
    this.hideshow = hideshow;
    this.home = home;
    this.imageView = imageView;
    this.logout = logout;
    this.macadress = macadress;
    this.mediagone = mediagone;
    this.okparental = okparental;
    this.okpass = okpass;
    this.parentalgone = parentalgone;
    this.pass = pass;
    this.pass1 = pass1;
    this.pass2 = pass2;
    this.passgone = passgone;
    this.passold = passold;
    this.passoldgone = passoldgone;
    this.passparental = passparental;
    this.plus = plus;
    this.plusmedia = plusmedia;
    this.plusparentale = plusparentale;
    this.radiodevicemobile = radiodevicemobile;
    this.radiodevicetv = radiodevicetv;
    this.radiolangue1 = radiolangue1;
    this.radiolangue2 = radiolangue2;
    this.radioliveex = radioliveex;
    this.radiolivevlc = radiolivevlc;
    this.radioreplayex = radioreplayex;
    this.radioreplayvlc = radioreplayvlc;
    this.radioseriesex = radioseriesex;
    this.radioseriesvlc = radioseriesvlc;
    this.radiovodex = radiovodex;
    this.radiovodvlc = radiovodvlc;
    this.rattraper = rattraper;
    this.statut = statut;
    this.textView12 = textView12;
    this.textView183 = textView183;
    this.textView1831 = textView1831;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.textView250 = textView250;
    this.textView26 = textView26;
    this.textView261 = textView261;
    this.textView263 = textView263;
    this.textView265 = textView265;
    this.textView267 = textView267;
    this.thepass = thepass;
    this.thepassagain = thepassagain;
    this.toolbar = toolbar;
    this.type1 = type1;
    this.type2 = type2;
    this.username = username;
  }

  /**
   * Returns the layout root that was passed to bind, for example to hand to setContentView or to
   * return from a fragment.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent and no attaching. The root is built
   * without layout params from any parent and stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityParamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because parent.addView is then called on it
   * directly. With attachToParent false, parent may be null; when it is given, it only supplies
   * layout params during inflation.
   */
  @NonNull
  public static ActivityParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflater.inflate returns the layout's own root rather than the
    // parent. bind needs that root for its lookups and for the cast to ConstraintLayout. Attaching
    // is done by hand on the next lines instead.
    View root = inflater.inflate(R.layout.activity_params, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, but its lookups search only the inflated tree below root, so
    // the parent's other children are never matched.
    return bind(root);
  }

  /**
   * Looks up each id below rootView, in declaration order, and fails on the first one that is
   * absent. Callers that inflate the layout themselves can use this directly, as long as rootView
   * is the root of activity_params or an equivalent tree with the same ids and view types.
   */
  @NonNull
  public static ActivityParamsBinding bind(@NonNull View rootView) {
    // Every lookup that fails leaves its id in "id" for the error message below.
    int id;
    // Leaving this labeled block with break is the failure path. The success path returns from
    // inside the block, so the code after the closing brace runs only when some lookup returned
    // null.
    missingId: {
      // findViewById returns null when no view in the tree carries the id, which leads to the
      // break below. A view that exists but has another type fails with ClassCastException at the
      // cast instead, and never reaches the descriptive error at the end of bind.
      id = R.id.activationcode;
      TextView activationcode = (TextView) rootView.findViewById(id);
      if (activationcode == null) {
        break missingId;
      }

      id = R.id.activepass;
      Button activepass = (Button) rootView.findViewById(id);
      if (activepass == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cancelparental;
      Button cancelparental = (Button) rootView.findViewById(id);
      if (cancelparental == null) {
        break missingId;
      }

      id = R.id.cancelpass;
      Button cancelpass = (Button) rootView.findViewById(id);
      if (cancelpass == null) {
        break missingId;
      }

      id = R.id.creatpass;
      TextView creatpass = (TextView) rootView.findViewById(id);
      if (creatpass == null) {
        break missingId;
      }

      id = R.id.dateexpire;
      TextView dateexpire = (TextView) rootView.findViewById(id);
      if (dateexpire == null) {
        break missingId;
      }

      id = R.id.hideshow;
      Button hideshow = (Button) rootView.findViewById(id);
      if (hideshow == null) {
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

      id = R.id.logout;
      TextView logout = (TextView) rootView.findViewById(id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.macadress;
      TextView macadress = (TextView) rootView.findViewById(id);
      if (macadress == null) {
        break missingId;
      }

      id = R.id.mediagone;
      ConstraintLayout mediagone = (ConstraintLayout) rootView.findViewById(id);
      if (mediagone == null) {
        break missingId;
      }

      id = R.id.okparental;
      Button okparental = (Button) rootView.findViewById(id);
      if (okparental == null) {
        break missingId;
      }

      id = R.id.okpass;
      Button okpass = (Button) rootView.findViewById(id);
      if (okpass == null) {
        break missingId;
      }

      id = R.id.parentalgone;
      ConstraintLayout parentalgone = (ConstraintLayout) rootView.findViewById(id);
      if (parentalgone == null) {
        break missingId;
      }

      // Although named pass, this id is cast to a ConstraintLayout; the EditTexts looked up right
      // after it are pass1 and pass2. Changing any of these view types in the layout needs the
      // matching field type and cast changed here too.
      id = R.id.pass;
      ConstraintLayout pass = (ConstraintLayout) rootView.findViewById(id);
      if (pass == null) {
        break missingId;
      }

      id = R.id.pass1;
      EditText pass1 = (EditText) rootView.findViewById(id);
      if (pass1 == null) {
        break missingId;
      }

      id = R.id.pass2;
      EditText pass2 = (EditText) rootView.findViewById(id);
      if (pass2 == null) {
        break missingId;
      }

      id = R.id.passgone;
      ConstraintLayout passgone = (ConstraintLayout) rootView.findViewById(id);
      if (passgone == null) {
        break missingId;
      }

      id = R.id.passold;
      EditText passold = (EditText) rootView.findViewById(id);
      if (passold == null) {
        break missingId;
      }

      id = R.id.passoldgone;
      LinearLayout passoldgone = (LinearLayout) rootView.findViewById(id);
      if (passoldgone == null) {
        break missingId;
      }

      id = R.id.passparental;
      EditText passparental = (EditText) rootView.findViewById(id);
      if (passparental == null) {
        break missingId;
      }

      id = R.id.plus;
      TextView plus = (TextView) rootView.findViewById(id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.plusmedia;
      TextView plusmedia = (TextView) rootView.findViewById(id);
      if (plusmedia == null) {
        break missingId;
      }

      id = R.id.plusparentale;
      TextView plusparentale = (TextView) rootView.findViewById(id);
      if (plusparentale == null) {
        break missingId;
      }

      // From here the lookups are the RadioButtons. Lookup order decides only which missing id
      // gets reported: if, say, radiolangue1 and type2 were both absent, the message would name
      // radiolangue1, since its lookup comes first and ends the block.
      id = R.id.radiodevicemobile;
      RadioButton radiodevicemobile = (RadioButton) rootView.findViewById(id);
      if (radiodevicemobile == null) {
        break missingId;
      }

      id = R.id.radiodevicetv;
      RadioButton radiodevicetv = (RadioButton) rootView.findViewById(id);
      if (radiodevicetv == null) {
        break missingId;
      }

      id = R.id.radiolangue1;
      RadioButton radiolangue1 = (RadioButton) rootView.findViewById(id);
      if (radiolangue1 == null) {
        break missingId;
      }

      id = R.id.radiolangue2;
      RadioButton radiolangue2 = (RadioButton) rootView.findViewById(id);
      if (radiolangue2 == null) {
        break missingId;
      }

      id = R.id.radioliveex;
      RadioButton radioliveex = (RadioButton) rootView.findViewById(id);
      if (radioliveex == null) {
        break missingId;
      }

      id = R.id.radiolivevlc;
      RadioButton radiolivevlc = (RadioButton) rootView.findViewById(id);
      if (radiolivevlc == null) {
        break missingId;
      }

      id = R.id.radioreplayex;
      RadioButton radioreplayex = (RadioButton) rootView.findViewById(id);
      if (radioreplayex == null) {
        break missingId;
      }

      id = R.id.radioreplayvlc;
      RadioButton radioreplayvlc = (RadioButton) rootView.findViewById(id);
      if (radioreplayvlc == null) {
        break missingId;
      }

      id = R.id.radioseriesex;
      RadioButton radioseriesex = (RadioButton) rootView.findViewById(id);
      if (radioseriesex == null) {
        break missingId;
      }

      id = R.id.radioseriesvlc;
      RadioButton radioseriesvlc = (RadioButton) rootView.findViewById(id);
      if (radioseriesvlc == null) {
        break missingId;
      }

      id = R.id.radiovodex;
      RadioButton radiovodex = (RadioButton) rootView.findViewById(id);
      if (radiovodex == null) {
        break missingId;
      }

      id = R.id.radiovodvlc;
      RadioButton radiovodvlc = (RadioButton) rootView.findViewById(id);
      if (radiovodvlc == null) {
        break missingId;
      }

      id = R.id.rattraper;
      TextView rattraper = (TextView) rootView.findViewById(id);
      if (rattraper == null) {
        break missingId;
      }

      id = R.id.statut;
      TextView statut = (TextView) rootView.findViewById(id);
      if (statut == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = (TextView) rootView.findViewById(id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView183;
      TextView textView183 = (TextView) rootView.findViewById(id);
      if (textView183 == null) {
        break missingId;
      }

      id = R.id.textView1831;
      TextView textView1831 = (TextView) rootView.findViewById(id);
      if (textView1831 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = (TextView) rootView.findViewById(id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = (TextView) rootView.findViewById(id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = (TextView) rootView.findViewById(id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = (TextView) rootView.findViewById(id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = (TextView) rootView.findViewById(id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textView250;
      TextView textView250 = (TextView) rootView.findViewById(id);
      if (textView250 == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = (TextView) rootView.findViewById(id);
      if (textView26 == null) {
        break missingId;
      }

      id = R.id.textView261;
      TextView textView261 = (TextView) rootView.findViewById(id);
      if (textView261 == null) {
        break missingId;
      }

      id = R.id.textView263;
      TextView textView263 = (TextView) rootView.findViewById(id);
      if (textView263 == null) {
        break missingId;
      }

      id = R.id.textView265;
      TextView textView265 = (TextView) rootView.findViewById(id);
      if (textView265 == null) {
        break missingId;
      }

      id = R.id.textView267;
      TextView textView267 = (TextView) rootView.findViewById(id);
      if (textView267 == null) {
        break missingId;
      }

      id = R.id.thepass;
      TextView thepass = (TextView) rootView.findViewById(id);
      if (thepass == null) {
        break missingId;
      }

      id = R.id.thepassagain;
      TextView thepassagain = (TextView) rootView.findViewById(id);
      if (thepassagain == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.type1;
      RadioButton type1 = (RadioButton) rootView.findViewById(id);
      if (type1 == null) {
        break missingId;
      }

      id = R.id.type2;
      RadioButton type2 = (RadioButton) rootView.findViewById(id);
      if (type2 == null) {
        break missingId;
      }

      // Last lookup in the sequence. Only when this one succeeds are all locals known to be
      // non-null, and control reaches the constructor call.
      id = R.id.username;
      TextView username = (TextView) rootView.findViewById(id);
      if (username == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout and passes the locals in the same order as the
      // constructor's parameters. A root of any other type throws ClassCastException here, even
      // though every child lookup succeeded.
      return new ActivityParamsBinding((ConstraintLayout) rootView, activationcode, activepass,
          appBarLayout, back, cancelparental, cancelpass, creatpass, dateexpire, hideshow, home,
          imageView, logout, macadress, mediagone, okparental, okpass, parentalgone, pass, pass1,
          pass2, passgone, passold, passoldgone, passparental, plus, plusmedia, plusparentale,
          radiodevicemobile, radiodevicetv, radiolangue1, radiolangue2, radioliveex, radiolivevlc,
          radioreplayex, radioreplayvlc, radioseriesex, radioseriesvlc, radiovodex, radiovodvlc,
          rattraper, statut, textView12, textView183, textView1831, textView21, textView22,
          textView23, textView24, textView25, textView250, textView26, textView261, textView263,
          textView265, textView267, thepass, thepassagain, toolbar, type1, type2, username);
    }
    // Reached only after a break. getResourceName turns the numeric id left in id into its full
    // resource name, so the message names the missing view rather than showing a bare integer. For
    // example, a layout without username would produce a message ending in that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never have to check each field. A layout that
    // has drifted from this class is reported once, at bind time, instead of failing later where
    // the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
