/*
 * Binds the activity_about_us layout, a ScrollView root with two TextViews, tvAbout and tvVersion.
 * The inflate overloads inflate the layout, attach it to a parent only when attachToParent is
 * true, and pass the root to bind. bind finds both TextViews by id and throws a
 * NullPointerException naming the first missing one.
 */
package com.pelvitro.android.tuda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvitro.android.tuda.R;

public final class ActivityAboutUsBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView tvAbout;

    @NonNull
    public final TextView tvVersion;

    private ActivityAboutUsBinding(@NonNull ScrollView rootView, @NonNull TextView tvAbout,
                                   @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.tvAbout = tvAbout;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_about_us, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutUsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId:
        {
            id = R.id.tvAbout;
            TextView tvAbout = rootView.findViewById(id);
            if (tvAbout == null) {
                break missingId;
            }

            // Checked only after tvAbout was found; if tvAbout is missing, this lookup is skipped
            // and the message names tvAbout instead.
            id = R.id.tvVersion;
            TextView tvVersion = rootView.findViewById(id);
            if (tvVersion == null) {
                break missingId;
            }

            // A ScrollView holds a single direct child, so the two TextViews are reached through
            // findViewById's search of descendants; the cast requires the root itself to be that
            // ScrollView.
            return new ActivityAboutUsBinding((ScrollView) rootView, tvAbout, tvVersion);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
