/*
 * Holds typed, final references to the views of the activity_watch_detail layout, including a
 * Material TabLayout and the project's DeviceSwitchView and SettingItemView. Either inflate
 * overload builds the tree and passes its root to bind. bind looks up 24 children by id in a fixed
 * order, stops at the first one that is absent, and otherwise passes them with the root to the
 * private constructor. Fields are assigned once and never change, and each binding belongs to one
 * inflated tree.
 */
package com.pelvitro.android.tuda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.pelvitro.android.tuda.R;
import com.pelvitro.android.tuda.views.DeviceSwitchView;
import com.pelvitro.android.tuda.views.SettingItemView;

public final class ActivityWatchDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBlood;

  @NonNull
  public final ConstraintLayout clHeartRate;

  @NonNull
  public final ConstraintLayout clSleep;

  @NonNull
  public final ConstraintLayout clTemperature;

  @NonNull
  public final Guideline guideCenter;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  /**
   * Typed as plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llDateData;

  @NonNull
  public final ConstraintLayout mClDevice;

  /**
   * Declared with a project view type; the layout must put a DeviceSwitchView, or a subclass of
   * it, under mIvAddDevice, or bind fails with ClassCastException.
   */
  @NonNull
  public final DeviceSwitchView mIvAddDevice;

  @NonNull
  public final ImageView mIvDevice;

  @NonNull
  public final TabLayout mTabDate;

  @NonNull
  public final TextView mTvDeviceTitle;

  @NonNull
  public final SettingItemView sivAbout;

  @NonNull
  public final TextView tvBloodData;

  @NonNull
  public final TextView tvCalorieData;

  @NonNull
  public final TextView tvCalorieTitle;

  @NonNull
  public final TextView tvHeartRateData;

  @NonNull
  public final TextView tvMyDataTitle;

  @NonNull
  public final TextView tvSleepData;

  @NonNull
  public final TextView tvStepsData;

  @NonNull
  public final TextView tvStepsTitle;

  @NonNull
  public final TextView tvTemperatureData;

  /**
   * Called only from bind once every lookup has succeeded, so each field is non-null for the
   * binding's whole life.
   */
  private ActivityWatchDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBlood, @NonNull ConstraintLayout clHeartRate,
      @NonNull ConstraintLayout clSleep, @NonNull ConstraintLayout clTemperature,
      @NonNull Guideline guideCenter, @NonNull Guideline guideEnd, @NonNull Guideline guideStart,
      @NonNull View line, @NonNull LinearLayout llDateData, @NonNull ConstraintLayout mClDevice,
      @NonNull DeviceSwitchView mIvAddDevice, @NonNull ImageView mIvDevice,
      @NonNull TabLayout mTabDate, @NonNull TextView mTvDeviceTitle,
      @NonNull SettingItemView sivAbout, @NonNull TextView tvBloodData,
      @NonNull TextView tvCalorieData, @NonNull TextView tvCalorieTitle,
      @NonNull TextView tvHeartRateData, @NonNull TextView tvMyDataTitle,
      @NonNull TextView tvSleepData, @NonNull TextView tvStepsData, @NonNull TextView tvStepsTitle,
      @NonNull TextView tvTemperatureData) {
    this.rootView = rootView;
    this.clBlood = clBlood;
    this.clHeartRate = clHeartRate;
    this.clSleep = clSleep;
    this.clTemperature = clTemperature;
    this.guideCenter = guideCenter;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.line = line;
    this.llDateData = llDateData;
    this.mClDevice = mClDevice;
    this.mIvAddDevice = mIvAddDevice;
    this.mIvDevice = mIvDevice;
    this.mTabDate = mTabDate;
    this.mTvDeviceTitle = mTvDeviceTitle;
    this.sivAbout = sivAbout;
    this.tvBloodData = tvBloodData;
    this.tvCalorieData = tvCalorieData;
    this.tvCalorieTitle = tvCalorieTitle;
    this.tvHeartRateData = tvHeartRateData;
    this.tvMyDataTitle = tvMyDataTitle;
    this.tvSleepData = tvSleepData;
    this.tvStepsData = tvStepsData;
    this.tvStepsTitle = tvStepsTitle;
    this.tvTemperatureData = tvTemperatureData;
  }

  /**
   * Returns the ConstraintLayout that bind cast from its argument.
   */
  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment by delegating to the three-argument overload.
   */
  @NonNull
  public static ActivityWatchDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root, not the parent, which bind
    // needs as its starting point; a non-null parent still provides layout params.
    View root = inflater.inflate(R.layout.activity_watch_detail, parent, false);
    if (attachToParent) {
      // Attaches manually after inflation; parent must be non-null whenever attachToParent is
      // true, or this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWatchDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The label lets any failed lookup jump past the return with id set to the missing resource,
    // so one error path serves all 24 checks.
    missingId: {
      id = R.id.clBlood;
      // findViewById searches rootView and its descendants, and the result is cast to the declared
      // type on assignment; a view of another class under this id throws ClassCastException
      // instead of breaking out.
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

      id = R.id.line;
      // Unlike the other lookups, this one cannot fail on type, only on absence.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llDateData;
      LinearLayout llDateData = rootView.findViewById(id);
      if (llDateData == null) {
        break missingId;
      }

      id = R.id.mClDevice;
      ConstraintLayout mClDevice = rootView.findViewById(id);
      if (mClDevice == null) {
        break missingId;
      }

      id = R.id.mIvAddDevice;
      // Looks up the project's own view class, so the ClassCastException risk described above
      // applies here too.
      DeviceSwitchView mIvAddDevice = rootView.findViewById(id);
      if (mIvAddDevice == null) {
        break missingId;
      }

      id = R.id.mIvDevice;
      ImageView mIvDevice = rootView.findViewById(id);
      if (mIvDevice == null) {
        break missingId;
      }

      id = R.id.mTabDate;
      TabLayout mTabDate = rootView.findViewById(id);
      if (mTabDate == null) {
        break missingId;
      }

      id = R.id.mTvDeviceTitle;
      TextView mTvDeviceTitle = rootView.findViewById(id);
      if (mTvDeviceTitle == null) {
        break missingId;
      }

      id = R.id.sivAbout;
      SettingItemView sivAbout = rootView.findViewById(id);
      if (sivAbout == null) {
        break missingId;
      }

      id = R.id.tvBloodData;
      TextView tvBloodData = rootView.findViewById(id);
      if (tvBloodData == null) {
        break missingId;
      }

      id = R.id.tvCalorieData;
      TextView tvCalorieData = rootView.findViewById(id);
      if (tvCalorieData == null) {
        break missingId;
      }

      id = R.id.tvCalorieTitle;
      TextView tvCalorieTitle = rootView.findViewById(id);
      if (tvCalorieTitle == null) {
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

      id = R.id.tvSleepData;
      TextView tvSleepData = rootView.findViewById(id);
      if (tvSleepData == null) {
        break missingId;
      }

      id = R.id.tvStepsData;
      TextView tvStepsData = rootView.findViewById(id);
      if (tvStepsData == null) {
        break missingId;
      }

      id = R.id.tvStepsTitle;
      TextView tvStepsTitle = rootView.findViewById(id);
      if (tvStepsTitle == null) {
        break missingId;
      }

      id = R.id.tvTemperatureData;
      TextView tvTemperatureData = rootView.findViewById(id);
      if (tvTemperatureData == null) {
        break missingId;
      }

      // No field here is taken from the root itself, so the root is cast to ConstraintLayout only
      // at this point; a root of another class fails with ClassCastException only after all 24
      // lookups have passed.
      return new ActivityWatchDetailBinding((ConstraintLayout) rootView, clBlood, clHeartRate,
          clSleep, clTemperature, guideCenter, guideEnd, guideStart, line, llDateData, mClDevice,
          mIvAddDevice, mIvDevice, mTabDate, mTvDeviceTitle, sivAbout, tvBloodData, tvCalorieData,
          tvCalorieTitle, tvHeartRateData, tvMyDataTitle, tvSleepData, tvStepsData, tvStepsTitle,
          tvTemperatureData);
    }
    // The exception reports a name such as "com.pelvitro.android.tuda:id/tvSleepData", which is easier
    // to trace than the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException so a missing view fails in bind itself instead of leaving a null
    // field for later code to trip on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
