/*
 * Wraps the FrameLayout root of the activity_base layout: the inflate overloads build the view
 * tree and pass it to bind, which rejects null and casts it, and the result exposes only that root
 * through getRoot.
 */
package com.pelvitro.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvitro.android.common.R;

/**
 * 此类为 ActivityBase 布局文件所对应的ViewBinding
 * 方便进行 View 不为空的相关操作
 */
public final class ActivityBaseBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ActivityBaseBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets the parent supply layout parameters without
        // adding the view yet; the flag is applied by the addView below, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBaseBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ActivityBaseBinding((FrameLayout) rootView);
    }
}
