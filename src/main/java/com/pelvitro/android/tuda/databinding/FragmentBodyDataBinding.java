/*
 * Binds the children of the fragment_body_data layout to typed final fields, so callers reach a
 * scroll-rooted screen's line chart, two tab bars, five constraint-layout cards, guidelines,
 * images and text labels without repeated lookups. Callers either inflate the layout through one
 * of the two inflate methods, which both end in bind, or hand an already inflated root straight to
 * bind. bind resolves all thirty-three children by ID in a fixed order and builds the instance
 * through the private constructor only when every lookup succeeds; otherwise it throws, naming the
 * first absent ID. After construction the object holds only these references and never reassigns
 * them.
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

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.pelvitro.android.tuda.R;

/**
 * Every public field is final and assigned once in the constructor, and the constructor is
 * private, so any instance a caller holds came from bind with all of its views already checked
 * non-null.
 */
public final class FragmentBodyDataBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; typed as ScrollView because bind casts the root
   * it receives to that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout clBlood;

  @NonNull
  public final ConstraintLayout clHeartRate;

  @NonNull
  public final ConstraintLayout clSleep;

  @NonNull
  public final ConstraintLayout clTemperature;

  @NonNull
  public final ConstraintLayout clTotal;

  @NonNull
  public final Guideline guideCenter;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivTotalEnd;

  @NonNull
  public final ImageView ivTotalStart;

  /**
   * A chart view from the MPAndroidChart library; bind's lookup of lcData assigns straight into
   * this type, so a view of another class under that ID fails with ClassCastException rather than
   * the missing-ID message.
   */
  @NonNull
  public final LineChart lcData;

  /**
   * Typed as plain View, so only base View methods are available on it without a further cast; the
   * same holds for totalView.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llDateData;

  @NonNull
  public final TabLayout mTab2;

  @NonNull
  public final TabLayout mTabDate;

  @NonNull
  public final View totalView;

  @NonNull
  public final TextView tvBFPTitle;

  @NonNull
  public final TextView tvBMIData;

  @NonNull
  public final TextView tvBloodData;

  @NonNull
  public final TextView tvHeartRateData;

  @NonNull
  public final TextView tvMyDataTitle;

  @NonNull
  public final TextView tvMyWatch;

  @NonNull
  public final TextView tvSleepData;

  @NonNull
  public final TextView tvTemperatureData;

  @NonNull
  public final TextView tvTimeEnd;

  @NonNull
  public final TextView tvTimeStart;

  @NonNull
  public final TextView tvTotalH;

  @NonNull
  public final TextView tvTotalL;

  @NonNull
  public final TextView tvTotalM;

  @NonNull
  public final TextView tvTotalTip;

  @NonNull
  public final TextView tvWeightData;

  @NonNull
  public final TextView tvWeightTitle;

  /**
   * Receives the views bind has already found and checked, and stores them without further checks.
   */
  private FragmentBodyDataBinding(@NonNull ScrollView rootView, @NonNull ConstraintLayout clBlood,
      @NonNull ConstraintLayout clHeartRate, @NonNull ConstraintLayout clSleep,
      @NonNull ConstraintLayout clTemperature, @NonNull ConstraintLayout clTotal,
      @NonNull Guideline guideCenter, @NonNull Guideline guideEnd, @NonNull Guideline guideStart,
      @NonNull ImageView ivEdit, @NonNull ImageView ivTotalEnd, @NonNull ImageView ivTotalStart,
      @NonNull LineChart lcData, @NonNull View line, @NonNull LinearLayout llDateData,
      @NonNull TabLayout mTab2, @NonNull TabLayout mTabDate, @NonNull View totalView,
      @NonNull TextView tvBFPTitle, @NonNull TextView tvBMIData, @NonNull TextView tvBloodData,
      @NonNull TextView tvHeartRateData, @NonNull TextView tvMyDataTitle,
      @NonNull TextView tvMyWatch, @NonNull TextView tvSleepData, @NonNull TextView tvTemperatureData,
      @NonNull TextView tvTimeEnd, @NonNull TextView tvTimeStart, @NonNull TextView tvTotalH,
      @NonNull TextView tvTotalL, @NonNull TextView tvTotalM, @NonNull TextView tvTotalTip,
      @NonNull TextView tvWeightData, @NonNull TextView tvWeightTitle) {
    this.rootView = rootView;
    this.clBlood = clBlood;
    this.clHeartRate = clHeartRate;
    this.clSleep = clSleep;
    this.clTemperature = clTemperature;
    this.clTotal = clTotal;
    this.guideCenter = guideCenter;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.ivEdit = ivEdit;
    this.ivTotalEnd = ivTotalEnd;
    this.ivTotalStart = ivTotalStart;
    this.lcData = lcData;
    this.line = line;
    this.llDateData = llDateData;
    this.mTab2 = mTab2;
    this.mTabDate = mTabDate;
    this.totalView = totalView;
    this.tvBFPTitle = tvBFPTitle;
    this.tvBMIData = tvBMIData;
    this.tvBloodData = tvBloodData;
    this.tvHeartRateData = tvHeartRateData;
    this.tvMyDataTitle = tvMyDataTitle;
    this.tvMyWatch = tvMyWatch;
    this.tvSleepData = tvSleepData;
    this.tvTemperatureData = tvTemperatureData;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeStart = tvTimeStart;
    this.tvTotalH = tvTotalH;
    this.tvTotalL = tvTotalL;
    this.tvTotalM = tvTotalM;
    this.tvTotalTip = tvTotalTip;
    this.tvWeightData = tvWeightData;
    this.tvWeightTitle = tvWeightTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBodyDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so LayoutInflater has no container to build layout params from, and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBodyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to LayoutInflater only so it can build the root's layout params;
    // attaching is always refused here and done by hand below, so that bind always receives the
    // inflated layout root itself.
    View root = inflater.inflate(R.layout.fragment_body_data, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBodyDataBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its resource name.
    int id;
    // id is declared before the labeled block, so after any break it still holds the ID whose
    // lookup failed; break jumps straight past the constructor call to the error path below.
    missingId: {
      // Lookups run strictly top to bottom, so the order sets which ID is reported: if both
      // clSleep and tvTotalTip were absent, the message names clSleep, because it is checked
      // first.
      id = R.id.clBlood;
      ConstraintLayout clBlood = rootView.findViewById(id);
      if (clBlood == null) {
        break missingId;
      }

      id = R.id.clHeartRate;
      ConstraintLayout clHeartRate = rootView.findViewById(id);
      if (clHeartRate == null) {
        break missingId;
      }

      id = R.id.clSleep;
      ConstraintLayout clSleep = rootView.findViewById(id);
      if (clSleep == null) {
        break missingId;
      }

      id = R.id.clTemperature;
      ConstraintLayout clTemperature = rootView.findViewById(id);
      if (clTemperature == null) {
        break missingId;
      }

      id = R.id.clTotal;
      ConstraintLayout clTotal = rootView.findViewById(id);
      if (clTotal == null) {
        break missingId;
      }

      // findViewById searches rootView and all of its descendants, so these guidelines are found
      // even inside a nested ConstraintLayout; they are required exactly like the visible views.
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

      id = R.id.ivEdit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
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

      id = R.id.lcData;
      LineChart lcData = rootView.findViewById(id);
      if (lcData == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llDateData;
      LinearLayout llDateData = rootView.findViewById(id);
      if (llDateData == null) {
        break missingId;
      }

      id = R.id.mTab2;
      TabLayout mTab2 = rootView.findViewById(id);
      if (mTab2 == null) {
        break missingId;
      }

      id = R.id.mTabDate;
      TabLayout mTabDate = rootView.findViewById(id);
      if (mTabDate == null) {
        break missingId;
      }

      id = R.id.totalView;
      View totalView = rootView.findViewById(id);
      if (totalView == null) {
        break missingId;
      }

      id = R.id.tvBFPTitle;
      TextView tvBFPTitle = rootView.findViewById(id);
      if (tvBFPTitle == null) {
        break missingId;
      }

      id = R.id.tvBMIData;
      TextView tvBMIData = rootView.findViewById(id);
      if (tvBMIData == null) {
        break missingId;
      }

      id = R.id.tvBloodData;
      TextView tvBloodData = rootView.findViewById(id);
      if (tvBloodData == null) {
        break missingId;
      }

      id = R.id.tvHeartRateData;
      TextView tvHeartRateData = rootView.findViewById(id);
      if (tvHeartRateData == null) {
        break missingId;
      }

      id = R.id.tvMyDataTitle;
      TextView tvMyDataTitle = rootView.findViewById(id);
      if (tvMyDataTitle == null) {
        break missingId;
      }

      id = R.id.tvMyWatch;
      TextView tvMyWatch = rootView.findViewById(id);
      if (tvMyWatch == null) {
        break missingId;
      }

      id = R.id.tvSleepData;
      TextView tvSleepData = rootView.findViewById(id);
      if (tvSleepData == null) {
        break missingId;
      }

      id = R.id.tvTemperatureData;
      TextView tvTemperatureData = rootView.findViewById(id);
      if (tvTemperatureData == null) {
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

      id = R.id.tvWeightData;
      TextView tvWeightData = rootView.findViewById(id);
      if (tvWeightData == null) {
        break missingId;
      }

      id = R.id.tvWeightTitle;
      TextView tvWeightTitle = rootView.findViewById(id);
      if (tvWeightTitle == null) {
        break missingId;
      }

      // Reached only when none of the thirty-three lookups returned null; a root that is not a
      // ScrollView throws ClassCastException here, after every child was found.
      return new FragmentBodyDataBinding((ScrollView) rootView, clBlood, clHeartRate, clSleep,
          clTemperature, clTotal, guideCenter, guideEnd, guideStart, ivEdit, ivTotalEnd,
          ivTotalStart, lcData, line, llDateData, mTab2, mTabDate, totalView, tvBFPTitle, tvBMIData,
          tvBloodData, tvHeartRateData, tvMyDataTitle, tvMyWatch, tvSleepData, tvTemperatureData,
          tvTimeEnd, tvTimeStart, tvTotalH, tvTotalL, tvTotalM, tvTotalTip, tvWeightData,
          tvWeightTitle);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, so a missing
    // clBlood yields a message ending in id/clBlood.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind need no throws clause or catch for a layout that
    // lacks a required child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
