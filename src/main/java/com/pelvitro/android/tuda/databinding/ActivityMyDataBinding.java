/*
 * Exposes the two children of the activity_my_data layout, a TabLayout and a NoScrollViewPager, as
 * typed fields under a ConstraintLayout root. The inflate methods build the tree and pass its root
 * to bind, which looks both views up by id and throws, naming the missing id, if either is absent.
 */
package com.pelvitro.android.tuda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.pelvitro.android.tuda.R;
import com.pelvitro.android.tuda.views.NoScrollViewPager;

public final class ActivityMyDataBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TabLayout mTab;

    @NonNull
    public final NoScrollViewPager viewPager;

    private ActivityMyDataBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout mTab,
            @NonNull NoScrollViewPager viewPager) {
        this.rootView = rootView;
        this.mTab = mTab;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the layout's root is returned; parent, if given, only
        // resolves layout params, and a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.activity_my_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyDataBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // mTab is checked first, so if both views are missing the message names mTab.
            id = R.id.mTab;
            TabLayout mTab = rootView.findViewById(id);
            if (mTab == null) {
                break missingId;
            }

            id = R.id.viewPager;
            NoScrollViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed; a root that is not a
            // ConstraintLayout raises ClassCastException.
            return new ActivityMyDataBinding((ConstraintLayout) rootView, mTab, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
