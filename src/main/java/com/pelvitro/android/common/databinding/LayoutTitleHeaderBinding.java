/*
 * Binds the layout_title_header layout: a RelativeLayout root with two ImageViews and two
 * TextViews, exposed as public final fields. inflate builds the tree and calls bind, which looks
 * the four children up in a fixed order and builds the binding only if every one is found.
 * LayoutBaseTitleBinding.bind also calls this bind on its header child, so the same header can be
 * bound standalone or as part of that layout.
 */
package com.pelvitro.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvitro.android.common.R;

/**
 * 此类为 LayoutTitleHeader 布局文件所对应的ViewBinding
 * 方便进行 View 不为空的相关操作
 */
public final class LayoutTitleHeaderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView mIvBack;

    @NonNull
    public final ImageView mIvTitleRight;

    @NonNull
    public final TextView mTvTitle;

    @NonNull
    public final TextView mTvTitleRight;

    private LayoutTitleHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView mIvBack,
                                     @NonNull ImageView mIvTitleRight, @NonNull TextView mTvTitle,
                                     @NonNull TextView mTvTitleRight) {
        this.rootView = rootView;
        this.mIvBack = mIvBack;
        this.mIvTitleRight = mIvTitleRight;
        this.mTvTitle = mTvTitle;
        this.mTvTitleRight = mTvTitleRight;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTitleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTitleHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_title_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTitleHeaderBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The labeled block lets each failed lookup jump straight to the shared error code below,
        // with id still holding the id that was being searched.
        missingId:
        {
            id = R.id.mIvBack;
            ImageView mIvBack = rootView.findViewById(id);
            if (mIvBack == null) {
                break missingId;
            }

            // Each step overwrites id before searching, so the thrown message names the first
            // missing view; for example, if mIvBack is found but mIvTitleRight is not, the block
            // exits here, the message names mIvTitleRight, and mTvTitle and mTvTitleRight are
            // never checked.
            id = R.id.mIvTitleRight;
            ImageView mIvTitleRight = rootView.findViewById(id);
            if (mIvTitleRight == null) {
                break missingId;
            }

            id = R.id.mTvTitle;
            TextView mTvTitle = rootView.findViewById(id);
            if (mTvTitle == null) {
                break missingId;
            }

            id = R.id.mTvTitleRight;
            TextView mTvTitleRight = rootView.findViewById(id);
            if (mTvTitleRight == null) {
                break missingId;
            }

            // Reached only when all four lookups returned non-null, which is what lets the fields
            // be declared @NonNull.
            return new LayoutTitleHeaderBinding((RelativeLayout) rootView, mIvBack, mIvTitleRight,
                    mTvTitle, mTvTitleRight);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
