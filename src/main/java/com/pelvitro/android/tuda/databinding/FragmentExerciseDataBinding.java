/*
 * Gives typed access to the views of the fragment_exercise_data layout, whose root is a
 * ScrollView, so callers need no lookups of their own. Either inflate overload creates the layout
 * and hands its root to bind. bind finds each required child by id in a fixed order and passes
 * them all to the private constructor. If any child is absent, bind stops at that id and throws a
 * NullPointerException carrying the resource name, so no half-filled binding is returned. The
 * fields are final and set once, so a binding keeps pointing at the view tree it was bound to; a
 * freshly inflated layout needs a new binding.
 */
package com.pelvitro.android.tuda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.tabs.TabLayout;
import com.pelvitro.android.tuda.R;

/**
 * Instances come only from bind, because the constructor is private; callers obtain one through
 * inflate or bind.
 */
public final class FragmentExerciseDataBinding implements ViewBinding {
  /**
   * The layout's root view, which getRoot returns; it is the same object passed to bind, cast to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BarChart bcData;

  @NonNull
  public final LinearLayout clExerciseData;

  @NonNull
  public final ConstraintLayout clExerciseRecords;

  @NonNull
  public final ConstraintLayout clTotal;

  /**
   * ConstraintLayout guidelines are positioning helpers that are not drawn; they are exposed here
   * like any other view with an id.
   */
  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final ImageView ivTotalEnd;

  @NonNull
  public final ImageView ivTotalStart;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TabLayout mTabDate;

  @NonNull
  public final TabLayout mTabType;

  @NonNull
  public final View totalView;

  @NonNull
  public final TextView tvConsumeData;

  @NonNull
  public final TextView tvConsumeTitle;

  @NonNull
  public final TextView tvDaysData;

  @NonNull
  public final TextView tvDaysTitle;

  @NonNull
  public final TextView tvDurationData;

  @NonNull
  public final TextView tvDurationTitle;

  @NonNull
  public final TextView tvRecordTitle;

  @NonNull
  public final TextView tvTimeEnd;

  @NonNull
  public final TextView tvTimeStart;

  @NonNull
  public final TextView tvTimesData;

  @NonNull
  public final TextView tvTimesTitle;

  @NonNull
  public final TextView tvTotalH;

  @NonNull
  public final TextView tvTotalL;

  @NonNull
  public final TextView tvTotalM;

  @NonNull
  public final TextView tvTotalTip;

  /**
   * Reached only from bind after every lookup succeeded, so each argument is non-null. A new field
   * needs a matching parameter, assignment and lookup in bind, with the argument order kept in
   * line with this parameter list.
   */
  private FragmentExerciseDataBinding(@NonNull ScrollView rootView, @NonNull BarChart bcData,
      @NonNull LinearLayout clExerciseData, @NonNull ConstraintLayout clExerciseRecords,
      @NonNull ConstraintLayout clTotal, @NonNull Guideline guideEnd,
      @NonNull Guideline guideStart, @NonNull ImageView ivTotalEnd, @NonNull ImageView ivTotalStart,
      @NonNull View line, @NonNull TabLayout mTabDate, @NonNull TabLayout mTabType,
      @NonNull View totalView, @NonNull TextView tvConsumeData, @NonNull TextView tvConsumeTitle,
      @NonNull TextView tvDaysData, @NonNull TextView tvDaysTitle,
      @NonNull TextView tvDurationData, @NonNull TextView tvDurationTitle,
      @NonNull TextView tvRecordTitle, @NonNull TextView tvTimeEnd, @NonNull TextView tvTimeStart,
      @NonNull TextView tvTimesData, @NonNull TextView tvTimesTitle, @NonNull TextView tvTotalH,
      @NonNull TextView tvTotalL, @NonNull TextView tvTotalM, @NonNull TextView tvTotalTip) {
    this.rootView = rootView;
    this.bcData = bcData;
    this.clExerciseData = clExerciseData;
    this.clExerciseRecords = clExerciseRecords;
    this.clTotal = clTotal;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.ivTotalEnd = ivTotalEnd;
    this.ivTotalStart = ivTotalStart;
    this.line = line;
    this.mTabDate = mTabDate;
    this.mTabType = mTabType;
    this.totalView = totalView;
    this.tvConsumeData = tvConsumeData;
    this.tvConsumeTitle = tvConsumeTitle;
    this.tvDaysData = tvDaysData;
    this.tvDaysTitle = tvDaysTitle;
    this.tvDurationData = tvDurationData;
    this.tvDurationTitle = tvDurationTitle;
    this.tvRecordTitle = tvRecordTitle;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeStart = tvTimeStart;
    this.tvTimesData = tvTimesData;
    this.tvTimesTitle = tvTimesTitle;
    this.tvTotalH = tvTotalH;
    this.tvTotalL = tvTotalL;
    this.tvTotalM = tvTotalM;
    this.tvTotalTip = tvTotalTip;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView, so callers can use scroll methods without
   * casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * For when no parent is known: it passes a null parent and false, so the root is neither
   * attached nor given layout params from a parent.
   */
  @NonNull
  public static FragmentExerciseDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls addView on
   * it directly.
   */
  @NonNull
  public static FragmentExerciseDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes LayoutInflater return the layout's own root rather
    // than the parent, which bind needs for its cast. parent is still passed so the root gets
    // layout params suited to that parent.
    View root = inflater.inflate(R.layout.fragment_exercise_data, parent, false);
    if (attachToParent) {
      // With attachToParent true, the root is appended as the parent's last child.
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws while the root is already added to
    // parent.
    return bind(root);
  }

  /**
   * Expects the root of an inflated fragment_exercise_data layout; findViewById searches that view
   * and all its descendants, so nested children are found. A root that is not a ScrollView gets
   * through the lookups and then fails with ClassCastException at the constructor call.
   */
  @NonNull
  public static FragmentExerciseDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw below,
    // with id still set to the view that was not found. Lookups run top to bottom, so only the
    // first missing id is reported.
    missingId: {
      id = R.id.bcData;
      // findViewById is generic, so the result is cast to BarChart on assignment; a view of
      // another type under this id throws ClassCastException instead of breaking out.
      BarChart bcData = rootView.findViewById(id);
      if (bcData == null) {
        break missingId;
      }

      id = R.id.clExerciseData;
      LinearLayout clExerciseData = rootView.findViewById(id);
      if (clExerciseData == null) {
        break missingId;
      }

      id = R.id.clExerciseRecords;
      ConstraintLayout clExerciseRecords = rootView.findViewById(id);
      if (clExerciseRecords == null) {
        break missingId;
      }

      id = R.id.clTotal;
      ConstraintLayout clTotal = rootView.findViewById(id);
      if (clTotal == null) {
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

      id = R.id.ivTotalEnd;
      ImageView ivTotalEnd = rootView.findViewById(id);
      if (ivTotalEnd == null) {
        break missingId;
      }

      id = R.id.ivTotalStart;
      ImageView ivTotalStart = rootView.findViewById(id);
      if (ivTotalStart == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mTabDate;
      TabLayout mTabDate = rootView.findViewById(id);
      if (mTabDate == null) {
        break missingId;
      }

      id = R.id.mTabType;
      TabLayout mTabType = rootView.findViewById(id);
      if (mTabType == null) {
        break missingId;
      }

      id = R.id.totalView;
      View totalView = rootView.findViewById(id);
      if (totalView == null) {
        break missingId;
      }

      id = R.id.tvConsumeData;
      TextView tvConsumeData = rootView.findViewById(id);
      if (tvConsumeData == null) {
        break missingId;
      }

      id = R.id.tvConsumeTitle;
      TextView tvConsumeTitle = rootView.findViewById(id);
      if (tvConsumeTitle == null) {
        break missingId;
      }

      id = R.id.tvDaysData;
      TextView tvDaysData = rootView.findViewById(id);
      if (tvDaysData == null) {
        break missingId;
      }

      id = R.id.tvDaysTitle;
      TextView tvDaysTitle = rootView.findViewById(id);
      if (tvDaysTitle == null) {
        break missingId;
      }

      id = R.id.tvDurationData;
      TextView tvDurationData = rootView.findViewById(id);
      if (tvDurationData == null) {
        break missingId;
      }

      id = R.id.tvDurationTitle;
      TextView tvDurationTitle = rootView.findViewById(id);
      if (tvDurationTitle == null) {
        break missingId;
      }

      id = R.id.tvRecordTitle;
      TextView tvRecordTitle = rootView.findViewById(id);
      if (tvRecordTitle == null) {
        break missingId;
      }

      id = R.id.tvTimeEnd;
      TextView tvTimeEnd = rootView.findViewById(id);
      if (tvTimeEnd == null) {
        break missingId;
      }

      id = R.id.tvTimeStart;
      TextView tvTimeStart = rootView.findViewById(id);
      if (tvTimeStart == null) {
        break missingId;
      }

      id = R.id.tvTimesData;
      TextView tvTimesData = rootView.findViewById(id);
      if (tvTimesData == null) {
        break missingId;
      }

      id = R.id.tvTimesTitle;
      TextView tvTimesTitle = rootView.findViewById(id);
      if (tvTimesTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalH;
      TextView tvTotalH = rootView.findViewById(id);
      if (tvTotalH == null) {
        break missingId;
      }

      id = R.id.tvTotalL;
      TextView tvTotalL = rootView.findViewById(id);
      if (tvTotalL == null) {
        break missingId;
      }

      id = R.id.tvTotalM;
      TextView tvTotalM = rootView.findViewById(id);
      if (tvTotalM == null) {
        break missingId;
      }

      id = R.id.tvTotalTip;
      TextView tvTotalTip = rootView.findViewById(id);
      if (tvTotalTip == null) {
        break missingId;
      }

      // Reached only when all lookups above returned non-null; the cast of the root is the one
      // step left that can fail.
      return new FragmentExerciseDataBinding((ScrollView) rootView, bcData, clExerciseData,
          clExerciseRecords, clTotal, guideEnd, guideStart, ivTotalEnd, ivTotalStart, line,
          mTabDate, mTabType, totalView, tvConsumeData, tvConsumeTitle, tvDaysData, tvDaysTitle,
          tvDurationData, tvDurationTitle, tvRecordTitle, tvTimeEnd, tvTimeStart, tvTimesData,
          tvTimesTitle, tvTotalH, tvTotalL, tvTotalM, tvTotalTip);
    }
    // getResourceName gives a package:type/entry string, so a missing tvDaysData yields a name
    // ending in id/tvDaysData, pointing straight at the layout id to check.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is built; the caller gets this exception instead of a binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
