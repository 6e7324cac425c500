/*
 * Binds the sleep layout, whose ConstraintLayout root holds a Material TabLayout, an
 * MPAndroidChart PieChart and BarChart, an app-specific SleepChartView, three containers, a plain
 * View and eight text views. inflate creates the tree and calls bind. bind resolves sixteen ids
 * one by one and returns the holder only when all of them exist. If a layout edit drops or renames
 * any of these ids, bind throws NullPointerException naming it. If an edit changes a view's
 * element type, the matching cast throws ClassCastException.
 */
package com.pelvitro.android.tuda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.tabs.TabLayout;
import com.pelvitro.android.tuda.R;
import com.pelvitro.android.tuda.views.SleepChartView;

public final class ActivitySleepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSleepDay;

  /**
   * Typed as plain View, so callers get only View methods, and an element of any type with this id
   * satisfies bind.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llSleepData;

  @NonNull
  public final LinearLayout llTable;

  @NonNull
  public final TabLayout mTab;

  @NonNull
  public final PieChart pcProgress;

  @NonNull
  public final SleepChartView scvSleepDay;

  /**
   * table holds the BarChart and llTable holds a LinearLayout; they are separate views with
   * separate ids.
   */
  @NonNull
  public final BarChart table;

  @NonNull
  public final TextView tvAwake;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDeep;

  @NonNull
  public final TextView tvEyeMove;

  @NonNull
  public final TextView tvLightSleep;

  @NonNull
  public final TextView tvSleepData;

  @NonNull
  public final TextView tvSleepEnd;

  @NonNull
  public final TextView tvSleepStart;

  /**
   * The constructor is private, so holders come only from bind, which passes every argument only
   * after checking it is non-null.
   */
  private ActivitySleepBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSleepDay, @NonNull View line,
      @NonNull LinearLayout llSleepData, @NonNull LinearLayout llTable, @NonNull TabLayout mTab,
      @NonNull PieChart pcProgress, @NonNull SleepChartView scvSleepDay, @NonNull BarChart table,
      @NonNull TextView tvAwake, @NonNull TextView tvDate, @NonNull TextView tvDeep,
      @NonNull TextView tvEyeMove, @NonNull TextView tvLightSleep, @NonNull TextView tvSleepData,
      @NonNull TextView tvSleepEnd, @NonNull TextView tvSleepStart) {
    this.rootView = rootView;
    this.clSleepDay = clSleepDay;
    this.line = line;
    this.llSleepData = llSleepData;
    this.llTable = llTable;
    this.mTab = mTab;
    this.pcProgress = pcProgress;
    this.scvSleepDay = scvSleepDay;
    this.table = table;
    this.tvAwake = tvAwake;
    this.tvDate = tvDate;
    this.tvDeep = tvDeep;
    this.tvEyeMove = tvEyeMove;
    this.tvLightSleep = tvLightSleep;
    this.tvSleepData = tvSleepData;
    this.tvSleepEnd = tvSleepEnd;
    this.tvSleepStart = tvSleepStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySleepBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root carries no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the result is the layout root itself. Attachment to a
    // non-null parent follows only when attachToParent is true.
    View view = inflater.inflate(R.layout.activity_sleep, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivitySleepBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow field order, from clSleepDay to tvSleepStart. For example, with both
      // pcProgress and tvDate missing, the error names pcProgress because it is checked first.
      ConstraintLayout clSleepDay = (ConstraintLayout) rootView.findViewById(R.id.clSleepDay);
      if (clSleepDay == null) {
        id = R.id.clSleepDay;
        break missingId;
      }
      // There is no cast here because the field is declared as View, so this lookup can fail only
      // by returning null.
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        id = R.id.line;
        break missingId;
      }
      LinearLayout llSleepData = (LinearLayout) rootView.findViewById(R.id.llSleepData);
      if (llSleepData == null) {
        id = R.id.llSleepData;
        break missingId;
      }
      LinearLayout llTable = (LinearLayout) rootView.findViewById(R.id.llTable);
      if (llTable == null) {
        id = R.id.llTable;
        break missingId;
      }
      // mTab is a Material TabLayout. The star-record layout uses the same id name, which is the
      // same R.id constant.
      TabLayout mTab = (TabLayout) rootView.findViewById(R.id.mTab);
      if (mTab == null) {
        id = R.id.mTab;
        break missingId;
      }
      // The PieChart cast throws ClassCastException if the layout places another view type under
      // pcProgress.
      PieChart pcProgress = (PieChart) rootView.findViewById(R.id.pcProgress);
      if (pcProgress == null) {
        id = R.id.pcProgress;
        break missingId;
      }
      // SleepChartView is a view class from this app. The cast throws ClassCastException if the
      // layout puts a different class under this id.
      SleepChartView scvSleepDay = (SleepChartView) rootView.findViewById(R.id.scvSleepDay);
      if (scvSleepDay == null) {
        id = R.id.scvSleepDay;
        break missingId;
      }
      BarChart table = (BarChart) rootView.findViewById(R.id.table);
      if (table == null) {
        id = R.id.table;
        break missingId;
      }
      TextView tvAwake = (TextView) rootView.findViewById(R.id.tvAwake);
      if (tvAwake == null) {
        id = R.id.tvAwake;
        break missingId;
      }
      TextView tvDate = (TextView) rootView.findViewById(R.id.tvDate);
      if (tvDate == null) {
        id = R.id.tvDate;
        break missingId;
      }
      TextView tvDeep = (TextView) rootView.findViewById(R.id.tvDeep);
      if (tvDeep == null) {
        id = R.id.tvDeep;
        break missingId;
      }
      TextView tvEyeMove = (TextView) rootView.findViewById(R.id.tvEyeMove);
      if (tvEyeMove == null) {
        id = R.id.tvEyeMove;
        break missingId;
      }
      TextView tvLightSleep = (TextView) rootView.findViewById(R.id.tvLightSleep);
      if (tvLightSleep == null) {
        id = R.id.tvLightSleep;
        break missingId;
      }
      TextView tvSleepData = (TextView) rootView.findViewById(R.id.tvSleepData);
      if (tvSleepData == null) {
        id = R.id.tvSleepData;
        break missingId;
      }
      TextView tvSleepEnd = (TextView) rootView.findViewById(R.id.tvSleepEnd);
      if (tvSleepEnd == null) {
        id = R.id.tvSleepEnd;
        break missingId;
      }
      TextView tvSleepStart = (TextView) rootView.findViewById(R.id.tvSleepStart);
      if (tvSleepStart == null) {
        id = R.id.tvSleepStart;
        break missingId;
      }
      // All sixteen views were found. The arguments must stay in constructor order: several share
      // a type, so a swap would still compile but bind the wrong views, for example tvSleepEnd and
      // tvSleepStart.
      return new ActivitySleepBinding((ConstraintLayout) rootView, clSleepDay, line, llSleepData,
          llTable, mTab, pcProgress, scvSleepDay, table, tvAwake, tvDate, tvDeep, tvEyeMove,
          tvLightSleep, tvSleepData, tvSleepEnd, tvSleepStart);
    }
    // Reached only by break, with id set to the id of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
