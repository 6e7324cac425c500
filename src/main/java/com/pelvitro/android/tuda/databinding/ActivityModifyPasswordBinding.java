/*
 * Collects typed references to the views of the activity_modify_password layout: four
 * AppCompatEditText fields, four ConstraintLayouts, four ImageViews, three Guidelines and one
 * Button. Either inflate method builds the tree and delegates to bind, which can also take a root
 * inflated elsewhere. bind resolves all sixteen views by id and returns an instance only if none
 * is missing, throwing with the first missing id's name otherwise. The object holds references to
 * the live views, so reading an edit field through it reads what is on screen.
 */
package com.pelvitro.android.tuda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.pelvitro.android.tuda.R;

public final class ActivityModifyPasswordBinding implements ViewBinding {
    /**
     * The root handed to bind; getRoot returns it, and it is the view that was searched for all
     * sixteen children.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnComplete;

    @NonNull
    public final ConstraintLayout clConfirmPsw;

    @NonNull
    public final ConstraintLayout clEmail;

    @NonNull
    public final ConstraintLayout clNewPsw;

    @NonNull
    public final ConstraintLayout clPassword;

    @NonNull
    public final AppCompatEditText etConfirmPsw;

    @NonNull
    public final AppCompatEditText etEmail;

    @NonNull
    public final AppCompatEditText etNewPsw;

    @NonNull
    public final AppCompatEditText etPassword;

    /**
     * Guidelines are looked up like any other view, so deleting one from the layout makes bind
     * throw even though a Guideline draws nothing.
     */
    @NonNull
    public final Guideline guideCenter;

    @NonNull
    public final Guideline guideEnd;

    @NonNull
    public final Guideline guideStart;

    @NonNull
    public final ImageView ivConfirmPswIcon;

    @NonNull
    public final ImageView ivEmailIcon;

    @NonNull
    public final ImageView ivNewPswIcon;

    @NonNull
    public final ImageView ivPasswordIcon;

    /**
     * Only bind calls this private constructor, after checking that no view argument is null.
     */
    private ActivityModifyPasswordBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnComplete, @NonNull ConstraintLayout clConfirmPsw,
            @NonNull ConstraintLayout clEmail, @NonNull ConstraintLayout clNewPsw,
            @NonNull ConstraintLayout clPassword, @NonNull AppCompatEditText etConfirmPsw,
            @NonNull AppCompatEditText etEmail, @NonNull AppCompatEditText etNewPsw,
            @NonNull AppCompatEditText etPassword, @NonNull Guideline guideCenter,
            @NonNull Guideline guideEnd, @NonNull Guideline guideStart,
            @NonNull ImageView ivConfirmPswIcon, @NonNull ImageView ivEmailIcon,
            @NonNull ImageView ivNewPswIcon, @NonNull ImageView ivPasswordIcon) {
        this.rootView = rootView;
        this.btnComplete = btnComplete;
        this.clConfirmPsw = clConfirmPsw;
        this.clEmail = clEmail;
        this.clNewPsw = clNewPsw;
        this.clPassword = clPassword;
        this.etConfirmPsw = etConfirmPsw;
        this.etEmail = etEmail;
        this.etNewPsw = etNewPsw;
        this.etPassword = etPassword;
        this.guideCenter = guideCenter;
        this.guideEnd = guideEnd;
        this.guideStart = guideStart;
        this.ivConfirmPswIcon = ivConfirmPswIcon;
        this.ivEmailIcon = ivEmailIcon;
        this.ivNewPswIcon = ivNewPswIcon;
        this.ivPasswordIcon = ivPasswordIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the returned view is the layout's root; when parent is
        // given it is used only to resolve the root's layout params.
        View root = inflater.inflate(R.layout.activity_modify_password, parent, false);
        // Attaching requires a non-null parent; addView on null throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityModifyPasswordBinding bind(@NonNull View rootView) {
        // A labeled block lets every failed lookup jump to the single error path after it, with id
        // still holding the failing resource id.
        int id;
        missingId: {
            // Order matters for the message: if etEmail and ivEmailIcon were both missing, only
            // etEmail would be named, since it is looked up first.
            id = R.id.btnComplete;
            Button btnComplete = rootView.findViewById(id);
            if (btnComplete == null) {
                break missingId;
            }

            id = R.id.clConfirmPsw;
            ConstraintLayout clConfirmPsw = rootView.findViewById(id);
            if (clConfirmPsw == null) {
                break missingId;
            }

            id = R.id.clEmail;
            ConstraintLayout clEmail = rootView.findViewById(id);
            if (clEmail == null) {
                break missingId;
            }

            id = R.id.clNewPsw;
            ConstraintLayout clNewPsw = rootView.findViewById(id);
            if (clNewPsw == null) {
                break missingId;
            }

            id = R.id.clPassword;
            ConstraintLayout clPassword = rootView.findViewById(id);
            if (clPassword == null) {
                break missingId;
            }

            id = R.id.etConfirmPsw;
            // findViewById infers its type from the variable, so a view with this id but a
            // different class fails with ClassCastException here rather than returning null.
            AppCompatEditText etConfirmPsw = rootView.findViewById(id);
            if (etConfirmPsw == null) {
                break missingId;
            }

            id = R.id.etEmail;
            AppCompatEditText etEmail = rootView.findViewById(id);
            if (etEmail == null) {
                break missingId;
            }

            id = R.id.etNewPsw;
            AppCompatEditText etNewPsw = rootView.findViewById(id);
            if (etNewPsw == null) {
                break missingId;
            }

            id = R.id.etPassword;
            AppCompatEditText etPassword = rootView.findViewById(id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.guideCenter;
            Guideline guideCenter = rootView.findViewById(id);
            if (guideCenter == null) {
                break missingId;
            }

            id = R.id.guideEnd;
            Guideline guideEnd = rootView.findViewById(id);
            if (guideEnd == null) {
                break missingId;
            }

            id = R.id.guideStart;
            Guideline guideStart = rootView.findViewById(id);
            if (guideStart == null) {
                break missingId;
            }

            id = R.id.ivConfirmPswIcon;
            ImageView ivConfirmPswIcon = rootView.findViewById(id);
            if (ivConfirmPswIcon == null) {
                break missingId;
            }

            id = R.id.ivEmailIcon;
            ImageView ivEmailIcon = rootView.findViewById(id);
            if (ivEmailIcon == null) {
                break missingId;
            }

            id = R.id.ivNewPswIcon;
            ImageView ivNewPswIcon = rootView.findViewById(id);
            if (ivNewPswIcon == null) {
                break missingId;
            }

            id = R.id.ivPasswordIcon;
            ImageView ivPasswordIcon = rootView.findViewById(id);
            if (ivPasswordIcon == null) {
                break missingId;
            }

            // The root cast is checked only after all sixteen children are found; a root other
            // than ConstraintLayout raises ClassCastException.
            return new ActivityModifyPasswordBinding((ConstraintLayout) rootView, btnComplete,
                    clConfirmPsw, clEmail, clNewPsw, clPassword, etConfirmPsw, etEmail, etNewPsw,
                    etPassword, guideCenter, guideEnd, guideStart, ivConfirmPswIcon, ivEmailIcon,
                    ivNewPswIcon, ivPasswordIcon);
        }
        // getResourceName maps the int id back to a readable package:id/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as NullPointerException, so callers that catch only other exception
        // types will not intercept it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
