/*
 * Binds the activity_course_list layout: a ConstraintLayout root with a SmartRefreshLayout,
 * refreshLayout, and a RecyclerView, rvList. Both inflate overloads create the tree and call bind,
 * and bind can also wrap a view inflated elsewhere. bind finds refreshLayout first and rvList
 * second, and throws a NullPointerException naming the first id it cannot find.
 */
package com.pelvitro.android.tuda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelvitro.android.tuda.R;

/**
 * 此类为 ActivityCourseList 布局文件所对应的ViewBinding
 * 方便进行 View 不为空的相关操作
 */
public final class ActivityCourseListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as the library's SmartRefreshLayout so callers can use its API directly without
     * casting.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvList;

    private ActivityCourseListBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull SmartRefreshLayout refreshLayout,
                                      @NonNull RecyclerView rvList) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.rvList = rvList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCourseListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCourseListBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if any, only shapes the root's layout parameters here; attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.activity_course_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCourseListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId:
        {
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            // rvList is searched from rootView, not from refreshLayout, so it is found whether or
            // not it sits inside the refresh layout.
            id = R.id.rvList;
            RecyclerView rvList = rootView.findViewById(id);
            if (rvList == null) {
                break missingId;
            }

            return new ActivityCourseListBinding((ConstraintLayout) rootView, refreshLayout,
                    rvList);
        }
        // If refreshLayout is missing, rvList is never searched and this message names
        // refreshLayout; fixing one id can therefore reveal the next missing one on the following
        // run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
