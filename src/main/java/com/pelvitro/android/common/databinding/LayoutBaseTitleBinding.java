/*
 * Binds the layout_base_title layout, a RelativeLayout whose child with id header is itself bound
 * as a LayoutTitleHeaderBinding. The inflate overloads create the tree and call bind. bind finds
 * the header view and delegates to LayoutTitleHeaderBinding.bind, so a missing id at either level
 * surfaces as a NullPointerException naming that id.
 */
package com.pelvitro.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvitro.android.common.R;

public final class LayoutBaseTitleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Holds a nested binding rather than a raw View, giving callers typed access to the header's
     * children through header.mTvTitle and its sibling fields.
     */
    @NonNull
    public final LayoutTitleHeaderBinding header;

    private LayoutBaseTitleBinding(@NonNull RelativeLayout rootView,
                                   @NonNull LayoutTitleHeaderBinding header) {
        this.rootView = rootView;
        this.header = header;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBaseTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBaseTitleBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_base_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBaseTitleBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.

        int id;
        missingId:
        {
            id = R.id.header;
            View header = rootView.findViewById(id);
            if (header == null) {
                break missingId;
            }
            // The found view becomes the root of the nested binding, so it must be a
            // RelativeLayout containing all four header ids; otherwise that call throws before
            // this binding is built.
            LayoutTitleHeaderBinding binding_header = LayoutTitleHeaderBinding.bind(header);

            return new LayoutBaseTitleBinding((RelativeLayout) rootView, binding_header);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
