/*
 * Binds the common_loading layout, whose LinearLayout root holds one TextView, tvLoadingContent.
 * Either inflate overload inflates the layout, adds it to a parent only when asked, and passes the
 * root to bind. bind looks the TextView up by id and throws a NullPointerException naming the id
 * if it is absent.
 */
package com.pelvitro.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvitro.android.common.R;

public final class CommonLoadingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Non-null once constructed, because bind refuses to create the binding when this lookup
     * returns null.
     */
    @NonNull
    public final TextView tvLoadingContent;

    private CommonLoadingBinding(@NonNull LinearLayout rootView,
                                 @NonNull TextView tvLoadingContent) {
        this.rootView = rootView;
        this.tvLoadingContent = tvLoadingContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonLoadingBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.common_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonLoadingBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId:
        {
            id = R.id.tvLoadingContent;
            TextView tvLoadingContent = rootView.findViewById(id);
            if (tvLoadingContent == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; binding any other root view
            // throws ClassCastException.
            return new CommonLoadingBinding((LinearLayout) rootView, tvLoadingContent);
        }
        // getResourceName turns the int id into its readable resource name, so the exception
        // message says which view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
