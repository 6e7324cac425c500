/*
 * Binds the activity_body_temperature layout, a ConstraintLayout root with a TabLayout mTab, a
 * LineChart table and the TextViews tvAverage, tvDate, tvHighest and tvLowest. Callers use either
 * inflate overload or bind an existing view; every path ends in bind, which looks the six children
 * up in order and builds the binding only when none is missing. Its fields and lookup order match
 * ActivityBloodOxygenBinding, though it is bound against its own layout resource.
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

public final class ActivityBodyTemperatureBinding implements ViewBinding {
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

    /**
     * Private so that instances come only from bind, which ensures every argument is a non-null
     * view found in the tree.
     */
    private ActivityBodyTemperatureBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull TabLayout mTab, @NonNull LineChart table,
                                           @NonNull TextView tvAverage, @NonNull TextView tvDate,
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
    public static ActivityBodyTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBodyTemperatureBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating R.layout.activity_body_temperature ties this class to that resource; the
        // layout must contain each id below, and its root must be a ConstraintLayout.
        View root = inflater.inflate(R.layout.activity_body_temperature, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBodyTemperatureBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId:
        {
            // Each lookup assigns id first so the error path can report it; for example, with mTab
            // missing the block exits here and the message names mTab while the other five are
            // never searched.
            id = R.id.mTab;
            TabLayout mTab = rootView.findViewById(id);
            if (mTab == null) {
                break missingId;
            }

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

            id = R.id.tvLowest;
            TextView tvLowest = rootView.findViewById(id);
            if (tvLowest == null) {
                break missingId;
            }

            // The root itself is stored by casting, so getRoot returns the same ConstraintLayout
            // that was inflated or passed in.
            return new ActivityBodyTemperatureBinding((ConstraintLayout) rootView, mTab, table,
                    tvAverage, tvDate, tvHighest, tvLowest);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
