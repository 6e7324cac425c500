/*
 * Wraps an inflated activity_free_power view tree and keeps a typed, final reference to each view
 * listed below, so screen code can reach them without repeated lookups. A binding is made in one
 * of two ways: inflate inflates the layout and hands its root to bind, or bind is called on a tree
 * that is already inflated. bind resolves the ids one by one under the root and throws on the
 * first one it cannot find, so any instance that is returned holds no null view. The private
 * constructor only stores what bind found.
 */
package com.pelvitro.android.tuda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.pelvitro.android.tuda.R;

public final class ActivityFreePowerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object bind received, cast to
   * ScrollView, so the layout's root element must be a scroll view.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final Button btnReduce;

  @NonNull
  public final ConstraintLayout clMode;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBgData;

  @NonNull
  public final ImageView ivStartPause;

  /**
   * Declared as a plain View, so whatever view class carries the line id passes the lookup without
   * a cast failure.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llCentripetalMode;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final LinearLayout llEccentricity;

  @NonNull
  public final LinearLayout llEccentricityMode;

  @NonNull
  public final LinearLayout llModes;

  @NonNull
  public final LinearLayout llStandardMode;

  /**
   * Typed as AppCompatSeekBar, so in bind the element with id sbSeek must be that class or a
   * subclass. Otherwise the assignment from findViewById throws ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final AppCompatSeekBar sbSeek;

  /**
   * Typed as the chart library's LineChart, so the element with id table must be that chart class
   * for bind to succeed.
   */
  @NonNull
  public final LineChart table;

  @NonNull
  public final TextView tvCalorie;

  @NonNull
  public final TextView tvCentripetal;

  @NonNull
  public final TextView tvEccentricity;

  @NonNull
  public final TextView tvEccentricityValue;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvSpeedUnit;

  @NonNull
  public final TextView tvStandard;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimes;

  @NonNull
  public final TextView tvWeight;

  private ActivityFreePowerBinding(@NonNull ScrollView rootView, @NonNull Button btnAdd,
      @NonNull Button btnFinish, @NonNull Button btnReduce, @NonNull ConstraintLayout clMode,
      @NonNull Guideline guideEnd, @NonNull Guideline guideStart, @NonNull ImageView ivBack,
      @NonNull ImageView ivBgData, @NonNull ImageView ivStartPause, @NonNull View line,
      @NonNull LinearLayout llCentripetalMode, @NonNull LinearLayout llData,
      @NonNull LinearLayout llEccentricity, @NonNull LinearLayout llEccentricityMode,
      @NonNull LinearLayout llModes, @NonNull LinearLayout llStandardMode,
      @NonNull AppCompatSeekBar sbSeek, @NonNull LineChart table, @NonNull TextView tvCalorie,
      @NonNull TextView tvCentripetal, @NonNull TextView tvEccentricity,
      @NonNull TextView tvEccentricityValue, @NonNull TextView tvMode,
      @NonNull TextView tvSpeedUnit, @NonNull TextView tvStandard, @NonNull TextView tvTime,
      @NonNull TextView tvTimes, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnFinish = btnFinish;
    this.btnReduce = btnReduce;
    this.clMode = clMode;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.ivBack = ivBack;
    this.ivBgData = ivBgData;
    this.ivStartPause = ivStartPause;
    this.line = line;
    this.llCentripetalMode = llCentripetalMode;
    this.llData = llData;
    this.llEccentricity = llEccentricity;
    this.llEccentricityMode = llEccentricityMode;
    this.llModes = llModes;
    this.llStandardMode = llStandardMode;
    this.sbSeek = sbSeek;
    this.table = table;
    this.tvCalorie = tvCalorie;
    this.tvCentripetal = tvCentripetal;
    this.tvEccentricity = tvEccentricity;
    this.tvEccentricityValue = tvEccentricityValue;
    this.tvMode = tvMode;
    this.tvSpeedUnit = tvSpeedUnit;
    this.tvStandard = tvStandard;
    this.tvTime = tvTime;
    this.tvTimes = tvTimes;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFreePowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFreePowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent shape the root's layout params while still
    // returning the inflated root. With true, the inflater would return parent itself and bind
    // would search the wrong view.
    View root = inflater.inflate(R.layout.activity_free_power, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFreePowerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Each break leaves the block with id still holding the lookup that failed, skipping the
    // return and falling through to the throw below.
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

      id = R.id.btnReduce;
      Button btnReduce = rootView.findViewById(id);
      if (btnReduce == null) {
        break missingId;
      }

      id = R.id.clMode;
      ConstraintLayout clMode = rootView.findViewById(id);
      if (clMode == null) {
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

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBgData;
      ImageView ivBgData = rootView.findViewById(id);
      if (ivBgData == null) {
        break missingId;
      }

      id = R.id.ivStartPause;
      ImageView ivStartPause = rootView.findViewById(id);
      if (ivStartPause == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llCentripetalMode;
      LinearLayout llCentripetalMode = rootView.findViewById(id);
      if (llCentripetalMode == null) {
        break missingId;
      }

      id = R.id.llData;
      LinearLayout llData = rootView.findViewById(id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.llEccentricity;
      LinearLayout llEccentricity = rootView.findViewById(id);
      if (llEccentricity == null) {
        break missingId;
      }

      id = R.id.llEccentricityMode;
      LinearLayout llEccentricityMode = rootView.findViewById(id);
      if (llEccentricityMode == null) {
        break missingId;
      }

      id = R.id.llModes;
      LinearLayout llModes = rootView.findViewById(id);
      if (llModes == null) {
        break missingId;
      }

      id = R.id.llStandardMode;
      LinearLayout llStandardMode = rootView.findViewById(id);
      if (llStandardMode == null) {
        break missingId;
      }

      id = R.id.sbSeek;
      AppCompatSeekBar sbSeek = rootView.findViewById(id);
      if (sbSeek == null) {
        break missingId;
      }

      id = R.id.table;
      LineChart table = rootView.findViewById(id);
      if (table == null) {
        break missingId;
      }

      id = R.id.tvCalorie;
      TextView tvCalorie = rootView.findViewById(id);
      if (tvCalorie == null) {
        break missingId;
      }

      id = R.id.tvCentripetal;
      TextView tvCentripetal = rootView.findViewById(id);
      if (tvCentripetal == null) {
        break missingId;
      }

      id = R.id.tvEccentricity;
      TextView tvEccentricity = rootView.findViewById(id);
      if (tvEccentricity == null) {
        break missingId;
      }

      id = R.id.tvEccentricityValue;
      TextView tvEccentricityValue = rootView.findViewById(id);
      if (tvEccentricityValue == null) {
        break missingId;
      }

      id = R.id.tvMode;
      TextView tvMode = rootView.findViewById(id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tvSpeedUnit;
      TextView tvSpeedUnit = rootView.findViewById(id);
      if (tvSpeedUnit == null) {
        break missingId;
      }

      id = R.id.tvStandard;
      TextView tvStandard = rootView.findViewById(id);
      if (tvStandard == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTimes;
      TextView tvTimes = rootView.findViewById(id);
      if (tvTimes == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      TextView tvWeight = rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast still throws ClassCastException if the
      // root passed in is not a ScrollView, even though every lookup already passed.
      return new ActivityFreePowerBinding((ScrollView) rootView, btnAdd, btnFinish, btnReduce,
          clMode, guideEnd, guideStart, ivBack, ivBgData, ivStartPause, line, llCentripetalMode,
          llData, llEccentricity, llEccentricityMode, llModes, llStandardMode, sbSeek, table,
          tvCalorie, tvCentripetal, tvEccentricity, tvEccentricityValue, tvMode, tvSpeedUnit,
          tvStandard, tvTime, tvTimes, tvWeight);
    }
    // Turns the numeric id into its full resource name, in the form package:id/entry (for btnAdd
    // the entry part is btnAdd), so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
