/*
 * Holds typed references to the views of the activity_goal layout, so callers reach them through
 * fields instead of repeated lookups. Callers get an instance in one of two ways: either inflate
 * method inflates the layout and passes its root to bind, or bind is called directly on a view
 * tree that already exists. bind looks up each required id under the root in a fixed order and
 * hands every found view to the private constructor, which stores them in final fields. A missing
 * id ends in an exception naming that id, so no instance exists with a null field. getRoot returns
 * the root view that bind was given.
 */
package com.pelvitro.android.tuda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.pelvitro.android.tuda.R;

/**
 * The fields are public final and set once by the constructor, so an instance keeps the views
 * found at bind time and does not follow views later added to or removed from the tree.
 */
public final class ActivityGoalBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the View return type of the
   * ViewBinding interface to ConstraintLayout through a covariant override.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ConstraintLayout clCalorie;

  @NonNull
  public final ConstraintLayout clHour;

  @NonNull
  public final ConstraintLayout clMin;

  @NonNull
  public final Guideline guideCenter;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llCalorie;

  @NonNull
  public final LinearLayout llExerciseDuration;

  @NonNull
  public final RadioButton rbCalorie;

  @NonNull
  public final RadioButton rbDuration;

  @NonNull
  public final RadioGroup rgGroup;

  /**
   * Declared as AppCompatSeekBar, so the view with this id must be that class or a subclass, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatSeekBar sbSeek;

  @NonNull
  public final TextView tvCalorie;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvHourUnit;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvTitleDes;

  /**
   * Private, so bind is the only way to create an instance. It only stores the arguments and
   * checks nothing itself, relying on bind having found every view.
   */
  private ActivityGoalBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSave,
      @NonNull ConstraintLayout clCalorie, @NonNull ConstraintLayout clHour,
      @NonNull ConstraintLayout clMin, @NonNull Guideline guideCenter, @NonNull Guideline guideEnd,
      @NonNull Guideline guideStart, @NonNull ImageView ivImage,
      @NonNull LinearLayout llCalorie, @NonNull LinearLayout llExerciseDuration,
      @NonNull RadioButton rbCalorie, @NonNull RadioButton rbDuration, @NonNull RadioGroup rgGroup,
      @NonNull AppCompatSeekBar sbSeek, @NonNull TextView tvCalorie, @NonNull TextView tvHour,
      @NonNull TextView tvHourUnit, @NonNull TextView tvMin, @NonNull TextView tvTitleDes) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.clCalorie = clCalorie;
    this.clHour = clHour;
    this.clMin = clMin;
    this.guideCenter = guideCenter;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.ivImage = ivImage;
    this.llCalorie = llCalorie;
    this.llExerciseDuration = llExerciseDuration;
    this.rbCalorie = rbCalorie;
    this.rbDuration = rbDuration;
    this.rgGroup = rgGroup;
    this.sbSeek = sbSeek;
    this.tvCalorie = tvCalorie;
    this.tvHour = tvHour;
    this.tvHourUnit = tvHourUnit;
    this.tvMin = tvMin;
    this.tvTitleDes = tvTitleDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoalBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container from which to build layout parameters for
    // the root view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's own root, which bind needs; with
    // true it would return the parent instead. A given parent only supplies layout parameters
    // here, and attaching is done below by hand.
    View root = inflater.inflate(R.layout.activity_goal, parent, false);
    // Precondition: when attachToParent is true, parent must not be null, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each lookup assigns id before searching, so at any break the variable holds exactly the id
    // that failed. For example, if btnSave and clCalorie are found but clHour is not, the block
    // exits with id equal to R.id.clHour and the message below names clHour.
    missingId: {
      id = R.id.btnSave;
      // findViewById searches rootView and all its descendants. The result is cast to the declared
      // type on assignment, so a view with this id but an unrelated class throws
      // ClassCastException instead of breaking out.
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.clCalorie;
      ConstraintLayout clCalorie = rootView.findViewById(id);
      if (clCalorie == null) {
        break missingId;
      }

      id = R.id.clHour;
      ConstraintLayout clHour = rootView.findViewById(id);
      if (clHour == null) {
        break missingId;
      }

      id = R.id.clMin;
      ConstraintLayout clMin = rootView.findViewById(id);
      if (clMin == null) {
        break missingId;
      }

      id = R.id.guideCenter;
      Guideline guideCenter = rootView.findViewById(id);
      if (guideCenter == null) {
        break missingId;
      }

      id = R.id.guideEnd;
      Guideline guideEnd = rootView.findViewById(id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guideStart;
      Guideline guideStart = rootView.findViewById(id);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.llCalorie;
      LinearLayout llCalorie = rootView.findViewById(id);
      if (llCalorie == null) {
        break missingId;
      }

      id = R.id.llExerciseDuration;
      LinearLayout llExerciseDuration = rootView.findViewById(id);
      if (llExerciseDuration == null) {
        break missingId;
      }

      id = R.id.rbCalorie;
      RadioButton rbCalorie = rootView.findViewById(id);
      if (rbCalorie == null) {
        break missingId;
      }

      id = R.id.rbDuration;
      RadioButton rbDuration = rootView.findViewById(id);
      if (rbDuration == null) {
        break missingId;
      }

      id = R.id.rgGroup;
      RadioGroup rgGroup = rootView.findViewById(id);
      if (rgGroup == null) {
        break missingId;
      }

      id = R.id.sbSeek;
      AppCompatSeekBar sbSeek = rootView.findViewById(id);
      if (sbSeek == null) {
        break missingId;
      }

      id = R.id.tvCalorie;
      TextView tvCalorie = rootView.findViewById(id);
      if (tvCalorie == null) {
        break missingId;
      }

      id = R.id.tvHour;
      TextView tvHour = rootView.findViewById(id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tvHourUnit;
      TextView tvHourUnit = rootView.findViewById(id);
      if (tvHourUnit == null) {
        break missingId;
      }

      id = R.id.tvMin;
      TextView tvMin = rootView.findViewById(id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tvTitleDes;
      TextView tvTitleDes = rootView.findViewById(id);
      if (tvTitleDes == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The cast assumes the root of the tree is a
      // ConstraintLayout; any other root type throws ClassCastException here.
      return new ActivityGoalBinding((ConstraintLayout) rootView, btnSave, clCalorie, clHour, clMin,
          guideCenter, guideEnd, guideStart, ivImage, llCalorie, llExerciseDuration, rbCalorie,
          rbDuration, rgGroup, sbSeek, tvCalorie, tvHour, tvHourUnit, tvMin, tvTitleDes);
    }
    // getResourceName returns the full package:type/entry name of the id, so the error shows a
    // readable name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: either every field is set or the call fails here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
