/*
 * Gives typed access to the views of the activity_login_info layout: three ConstraintLayout
 * containers, several TextViews, an edit field, an ImageView and a Button. The inflate methods
 * create the view tree and hand its root to bind, and bind can also be called directly on a root
 * inflated elsewhere. bind finds every required view under the root and builds the object only
 * when all thirteen are present; otherwise it throws and names the first missing id. The fields
 * are final, so one instance stays tied to the one tree it was built from.
 */
package com.pelvitro.android.tuda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvitro.android.tuda.R;

public final class ActivityLoginInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnDone;

    @NonNull
    public final ConstraintLayout clFemale;

    @NonNull
    public final ConstraintLayout clMale;

    @NonNull
    public final ConstraintLayout clOther;

    @NonNull
    public final AppCompatEditText etName;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView title1;

    @NonNull
    public final TextView title2;

    @NonNull
    public final TextView title3;

    @NonNull
    public final TextView tvFemale;

    @NonNull
    public final TextView tvMale;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvOther;

    private ActivityLoginInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDone,
            @NonNull ConstraintLayout clFemale, @NonNull ConstraintLayout clMale,
            @NonNull ConstraintLayout clOther, @NonNull AppCompatEditText etName,
            @NonNull ImageView ivBack, @NonNull TextView title1, @NonNull TextView title2,
            @NonNull TextView title3, @NonNull TextView tvFemale, @NonNull TextView tvMale,
            @NonNull TextView tvName, @NonNull TextView tvOther) {
        // bind is the only caller, and it passes views it found under rootView, so all fields
        // point into that single tree.
        this.rootView = rootView;
        this.btnDone = btnDone;
        this.clFemale = clFemale;
        this.clMale = clMale;
        this.clOther = clOther;
        this.etName = etName;
        this.ivBack = ivBack;
        this.title1 = title1;
        this.title2 = title2;
        this.title3 = title3;
        this.tvFemale = tvFemale;
        this.tvMale = tvMale;
        this.tvName = tvName;
        this.tvOther = tvOther;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attachment, so the returned root is detached and carries no
        // layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so parent only supplies layout params and
        // inflate returns the layout's own root rather than parent; the attachment happens
        // explicitly below.
        View root = inflater.inflate(R.layout.activity_login_info, parent, false);
        // With attachToParent true, a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginInfoBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id whose
        // lookup returned null.
        int id;
        missingId: {
            // Lookups run in field order and stop at the first null, so if both tvMale and tvName
            // were missing only tvMale would be reported.
            id = R.id.btnDone;
            Button btnDone = rootView.findViewById(id);
            if (btnDone == null) {
                break missingId;
            }

            id = R.id.clFemale;
            ConstraintLayout clFemale = rootView.findViewById(id);
            if (clFemale == null) {
                break missingId;
            }

            id = R.id.clMale;
            ConstraintLayout clMale = rootView.findViewById(id);
            if (clMale == null) {
                break missingId;
            }

            id = R.id.clOther;
            ConstraintLayout clOther = rootView.findViewById(id);
            if (clOther == null) {
                break missingId;
            }

            id = R.id.etName;
            AppCompatEditText etName = rootView.findViewById(id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.title1;
            TextView title1 = rootView.findViewById(id);
            if (title1 == null) {
                break missingId;
            }

            id = R.id.title2;
            TextView title2 = rootView.findViewById(id);
            if (title2 == null) {
                break missingId;
            }

            id = R.id.title3;
            TextView title3 = rootView.findViewById(id);
            if (title3 == null) {
                break missingId;
            }

            id = R.id.tvFemale;
            TextView tvFemale = rootView.findViewById(id);
            if (tvFemale == null) {
                break missingId;
            }

            id = R.id.tvMale;
            TextView tvMale = rootView.findViewById(id);
            if (tvMale == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvOther;
            TextView tvOther = rootView.findViewById(id);
            if (tvOther == null) {
                break missingId;
            }

            // The cast runs only after all thirteen lookups succeed; a root that is not a
            // ConstraintLayout fails here with ClassCastException.
            return new ActivityLoginInfoBinding((ConstraintLayout) rootView, btnDone, clFemale,
                    clMale, clOther, etName, ivBack, title1, title2, title3, tvFemale, tvMale,
                    tvName, tvOther);
        }
        // Converts the numeric id back to its resource name, of the form package:id/entry, so the
        // message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown before any instance is built, so callers never receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
