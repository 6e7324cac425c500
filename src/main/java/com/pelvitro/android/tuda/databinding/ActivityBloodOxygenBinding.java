/*
 * Binds the activity_blood_oxygen layout: a ConstraintLayout root holding a Material TabLayout, an
 * MPAndroidChart LineChart and four TextViews. The inflate overloads build the tree and pass the
 * root to bind, which resolves the six children by id in a fixed order. It returns a binding only
 * when all six exist and otherwise throws a NullPointerException naming the first missing id. The
 * field set matches ActivityBodyTemperatureBinding, but the two are separate types bound to
 * different layouts.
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

public final class ActivityBloodOxygenBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TabLayout mTab;

    /**
     * table is the LineChart, found by id like any view; this binding only locates it and does not
     * configure the chart.
     */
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

    private ActivityBloodOxygenBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout mTab,
                                       @NonNull LineChart table, @NonNull TextView tvAverage,
                                       @NonNull TextView tvDate, @NonNull TextView tvHighest,
                                       @NonNull TextView tvLowest) {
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
    public static ActivityBloodOxygenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBloodOxygenBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_blood_oxygen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBloodOxygenBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId:
        {
            id = R.id.mTab;
            TabLayout mTab = rootView.findViewById(id);
            if (mTab == null) {
                break missingId;
            }

            // findViewById's generic result is cast to LineChart on assignment, so a view with
            // this id of another type throws ClassCastException instead of reaching the null
            // check.
            id = R.id.table;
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

            // Last lookup: reaching the return below means all six ids resolved.
            id = R.id.tvLowest;
            TextView tvLowest = rootView.findViewById(id);
            if (tvLowest == null) {
                break missingId;
            }

            return new ActivityBloodOxygenBinding((ConstraintLayout) rootView, mTab, table, tvAverage,
                    tvDate, tvHighest, tvLowest);
        }
        // id still holds the value set by the failing step; for a layout lacking tvDate, mTab,
        // table and tvAverage are found, the tvDate step breaks out, and the message names tvDate.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
