/*
 * Binds the six required views of the activity_heart_rate layout to final fields, among them a
 * TabLayout and a LineChart from the charting library. The inflate methods inflate the layout and
 * forward its root to bind. bind looks up each id in turn and either builds the instance through
 * the private constructor or throws, naming the first id it could not find.
 */
package com.pelvitro.android.tuda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.pelvitro.android.tuda.R;

/**
 * Every field is non-null once constructed, because the constructor runs only after all six
 * lookups succeed.
 */
public final class ActivityHeartRateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout mTab;

  @NonNull
  public final LineChart table;

  @NonNull
  public final TextView tvAverage;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHighest;

  @NonNull
  public final TextView tvLowest;

  private ActivityHeartRateBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout mTab,
      @NonNull LineChart table, @NonNull TextView tvAverage, @NonNull TextView tvDate,
      @NonNull TextView tvHighest, @NonNull TextView tvLowest) {
    this.rootView = rootView;
    this.mTab = mTab;
    this.table = table;
    this.tvAverage = tvAverage;
    this.tvDate = tvDate;
    this.tvHighest = tvHighest;
    this.tvLowest = tvLowest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root, which bind needs. When
    // attachToParent is true the root is added to parent afterwards, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_heart_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartRateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in field order. If mTab and table exist but tvAverage does not, the block exits
    // with id holding R.id.tvAverage, and the message names that view.
    missingId: {
      id = R.id.mTab;
      TabLayout mTab = rootView.findViewById(id);
      if (mTab == null) {
        break missingId;
      }

      id = R.id.table;
      // The result is cast to LineChart on assignment, so a view with this id of another class
      // throws ClassCastException rather than being reported as missing.
      LineChart table = rootView.findViewById(id);
      if (table == null) {
        break missingId;
      }

      id = R.id.tvAverage;
      TextView tvAverage = rootView.findViewById(id);
      if (tvAverage == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvHighest;
      TextView tvHighest = rootView.findViewById(id);
      if (tvHighest == null) {
        break missingId;
      }

      id = R.id.tvLowest;
      TextView tvLowest = rootView.findViewById(id);
      if (tvLowest == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown here even though all six views were found.
      return new ActivityHeartRateBinding((ConstraintLayout) rootView, mTab, table, tvAverage,
          tvDate, tvHighest, tvLowest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
