/*
 * Binds the views of one inflated layout to typed final fields, so callers reach each widget
 * without their own lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind finds each required child by id in a fixed order and stops at the first one missing,
 * throwing a NullPointerException that names it. A successful bind passes all twenty views to the
 * private constructor, so every public field is set once. getRoot returns the outer
 * ConstraintLayout, which is the same object stored in clRoot.
 */
package com.pelvitro.android.tuda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.pelvitro.android.tuda.R;

/**
 * Holds references only and adds no listeners or state of its own. Instances come only from bind,
 * because the constructor is private.
 */
public final class ActivityPowerVideoBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the same rootView for this field and for clRoot, so the
   * two refer to one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final Button btnPlay;

  @NonNull
  public final Button btnReduce;

  @NonNull
  public final ConstraintLayout clFun;

  /**
   * Not looked up by id: bind assigns the root view itself here, so clRoot == getRoot().
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final Guideline guideCenter;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final LinearLayout llStar;

  @NonNull
  public final TextView tvCalorie;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvResistance;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvTimes;

  @NonNull
  public final TextView tvTimesUnit;

  @NonNull
  public final TextView tvWeight;

  @NonNull
  public final VideoView vbVideo;

  /**
   * Only stores the references. Every null check happens in bind before this is called, which is
   * what backs the NonNull annotations on the fields.
   */
  private ActivityPowerVideoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAdd,
      @NonNull Button btnFinish, @NonNull Button btnPlay, @NonNull Button btnReduce,
      @NonNull ConstraintLayout clFun, @NonNull ConstraintLayout clRoot,
      @NonNull Guideline guideCenter, @NonNull ImageView ivBack, @NonNull ImageView ivStar,
      @NonNull LinearLayout llData, @NonNull LinearLayout llStar, @NonNull TextView tvCalorie,
      @NonNull TextView tvDuration, @NonNull TextView tvMode, @NonNull TextView tvResistance,
      @NonNull TextView tvStar, @NonNull TextView tvTimes, @NonNull TextView tvTimesUnit,
      @NonNull TextView tvWeight, @NonNull VideoView vbVideo) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnFinish = btnFinish;
    this.btnPlay = btnPlay;
    this.btnReduce = btnReduce;
    this.clFun = clFun;
    this.clRoot = clRoot;
    this.guideCenter = guideCenter;
    this.ivBack = ivBack;
    this.ivStar = ivStar;
    this.llData = llData;
    this.llStar = llStar;
    this.tvCalorie = tvCalorie;
    this.tvDuration = tvDuration;
    this.tvMode = tvMode;
    this.tvResistance = tvResistance;
    this.tvStar = tvStar;
    this.tvTimes = tvTimes;
    this.tvTimesUnit = tvTimesUnit;
    this.tvWeight = tvWeight;
    this.vbVideo = vbVideo;
  }

  /**
   * Covariant return: narrows the View type of ViewBinding to ConstraintLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPowerVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPowerVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater would return parent instead of
    // the inflated root, and bind would search and cast the wrong view. Passing parent still lets
    // the inflater build layout params that suit it.
    View root = inflater.inflate(R.layout.activity_power_video, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after addView, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPowerVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break jumps past the return straight to the throw, leaving id holding the lookup that
    // failed. Lookups run in field order, so if both tvMode and vbVideo are absent, the message
    // names tvMode.
    missingId: {
      id = R.id.btnAdd;
      Button btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnFinish;
      Button btnFinish = rootView.findViewById(id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      Button btnPlay = rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnReduce;
      Button btnReduce = rootView.findViewById(id);
      if (btnReduce == null) {
        break missingId;
      }

      id = R.id.clFun;
      ConstraintLayout clFun = rootView.findViewById(id);
      if (clFun == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a ConstraintLayout therefore
      // throws ClassCastException here, before guideCenter and the later views are checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.guideCenter;
      Guideline guideCenter = rootView.findViewById(id);
      if (guideCenter == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivStar;
      ImageView ivStar = rootView.findViewById(id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.llData;
      LinearLayout llData = rootView.findViewById(id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.llStar;
      LinearLayout llStar = rootView.findViewById(id);
      if (llStar == null) {
        break missingId;
      }

      id = R.id.tvCalorie;
      TextView tvCalorie = rootView.findViewById(id);
      if (tvCalorie == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvMode;
      TextView tvMode = rootView.findViewById(id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tvResistance;
      TextView tvResistance = rootView.findViewById(id);
      if (tvResistance == null) {
        break missingId;
      }

      id = R.id.tvStar;
      TextView tvStar = rootView.findViewById(id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.tvTimes;
      TextView tvTimes = rootView.findViewById(id);
      if (tvTimes == null) {
        break missingId;
      }

      id = R.id.tvTimesUnit;
      TextView tvTimesUnit = rootView.findViewById(id);
      if (tvTimesUnit == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      TextView tvWeight = rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.vbVideo;
      VideoView vbVideo = rootView.findViewById(id);
      if (vbVideo == null) {
        break missingId;
      }

      // The same cast root fills both rootView and clRoot. Argument order must match the
      // constructor's parameter order, since many parameters share a type.
      return new ActivityPowerVideoBinding((ConstraintLayout) rootView, btnAdd, btnFinish, btnPlay,
          btnReduce, clFun, clRoot, guideCenter, ivBack, ivStar, llData, llStar, tvCalorie,
          tvDuration, tvMode, tvResistance, tvStar, tvTimes, tvTimesUnit, tvWeight, vbVideo);
    }
    // Turns the numeric id into a readable name, such as "com.pelvitro.android.tuda:id/vbVideo", for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception's message, rather than its type, tells which id the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
