/*
 * Binds the activity_about_device layout, whose ConstraintLayout root contains three nested
 * ConstraintLayouts, two Guidelines and two TextViews. The inflate overloads create the tree,
 * optionally add it to a parent, and hand the root to bind. bind resolves the seven children by id
 * in declaration order and either returns a binding with every field set or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.pelvitro.android.tuda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.pelvitro.android.tuda.R;

public final class ActivityAboutDeviceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The three ConstraintLayout fields are children found by id, not the root itself; tvAddress
     * and tvFirmwareVersion are also searched from the root, wherever they sit in the tree.
     */
    @NonNull
    public final ConstraintLayout clAddress;

    @NonNull
    public final ConstraintLayout clFirmware;

    @NonNull
    public final ConstraintLayout clStore;

    /**
     * Guidelines draw nothing, but they are still views with ids, so bind requires them and fails
     * if either is removed from the layout.
     */
    @NonNull
    public final Guideline guideEnd;

    @NonNull
    public final Guideline guideStart;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvFirmwareVersion;

    private ActivityAboutDeviceBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull ConstraintLayout clAddress, @NonNull ConstraintLayout clFirmware,
                                       @NonNull ConstraintLayout clStore, @NonNull Guideline guideEnd,
                                       @NonNull Guideline guideStart, @NonNull TextView tvAddress,
                                       @NonNull TextView tvFirmwareVersion) {
        this.rootView = rootView;
        this.clAddress = clAddress;
        this.clFirmware = clFirmware;
        this.clStore = clStore;
        this.guideEnd = guideEnd;
        this.guideStart = guideStart;
        this.tvAddress = tvAddress;
        this.tvFirmwareVersion = tvFirmwareVersion;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAboutDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutDeviceBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout parameters here; adding the view is left to
        // the attachToParent check, so bind always receives the inflated root rather than the
        // parent.
        View root = inflater.inflate(R.layout.activity_about_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutDeviceBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId:
        {
            id = R.id.clAddress;
            ConstraintLayout clAddress = rootView.findViewById(id);
            if (clAddress == null) {
                break missingId;
            }

            id = R.id.clFirmware;
            ConstraintLayout clFirmware = rootView.findViewById(id);
            if (clFirmware == null) {
                break missingId;
            }

            id = R.id.clStore;
            ConstraintLayout clStore = rootView.findViewById(id);
            if (clStore == null) {
                break missingId;
            }

            // Lookups run in the same order as the constructor parameters; a missing guideEnd
            // stops the search here, so guideStart, tvAddress and tvFirmwareVersion are not
            // checked and the message names guideEnd.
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

            id = R.id.tvAddress;
            TextView tvAddress = rootView.findViewById(id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tvFirmwareVersion;
            TextView tvFirmwareVersion = rootView.findViewById(id);
            if (tvFirmwareVersion == null) {
                break missingId;
            }

            // The root is cast rather than searched for, so the layout's top-level element must be
            // a ConstraintLayout or this throws ClassCastException.
            return new ActivityAboutDeviceBinding((ConstraintLayout) rootView, clAddress, clFirmware,
                    clStore, guideEnd, guideStart, tvAddress, tvFirmwareVersion);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
