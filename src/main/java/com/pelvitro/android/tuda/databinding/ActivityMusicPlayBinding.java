/*
 * Binds the views of the activity_music_play layout to typed fields: two Buttons,
 * ConstraintLayouts, a Guideline, ImageViews, LinearLayouts, a MusicWaveView and nine TextViews.
 * The inflate methods build the tree and pass its root to bind, which may also be given a root
 * inflated elsewhere. bind resolves eighteen children by id and reuses the root itself as clRoot,
 * so clRoot and getRoot refer to one view. Construction succeeds only if every lookup finds a
 * view; otherwise the first missing id is named in the thrown exception.
 */
package com.pelvitro.android.tuda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.pelvitro.android.tuda.R;
import com.pelvitro.android.tuda.views.MusicWaveView;

public final class ActivityMusicPlayBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnFinish;

    @NonNull
    public final Button btnPlay;

    @NonNull
    public final ConstraintLayout clFun;

    /**
     * Not a separate child: bind sets it to the root view, so it is the same object getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final Guideline guideCenter;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivStar;

    @NonNull
    public final LinearLayout llData;

    @NonNull
    public final LinearLayout llStar;

    /**
     * Bound through the same typed lookup as the platform views; the layout must declare this id
     * on a view castable to MusicWaveView.
     */
    @NonNull
    public final MusicWaveView mwvMusic;

    @NonNull
    public final TextView tvCalorie;

    @NonNull
    public final TextView tvDistance;

    @NonNull
    public final TextView tvDistanceUnit;

    @NonNull
    public final TextView tvIncline;

    @NonNull
    public final TextView tvSpeed;

    @NonNull
    public final TextView tvSpeedUnit;

    @NonNull
    public final TextView tvStar;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTimer;

    private ActivityMusicPlayBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnFinish,
            @NonNull Button btnPlay, @NonNull ConstraintLayout clFun,
            @NonNull ConstraintLayout clRoot, @NonNull Guideline guideCenter,
            @NonNull ImageView ivBack, @NonNull ImageView ivStar, @NonNull LinearLayout llData,
            @NonNull LinearLayout llStar, @NonNull MusicWaveView mwvMusic,
            @NonNull TextView tvCalorie, @NonNull TextView tvDistance,
            @NonNull TextView tvDistanceUnit, @NonNull TextView tvIncline,
            @NonNull TextView tvSpeed, @NonNull TextView tvSpeedUnit, @NonNull TextView tvStar,
            @NonNull TextView tvTime, @NonNull TextView tvTimer) {
        // rootView and clRoot receive the same reference from bind.
        this.rootView = rootView;
        this.btnFinish = btnFinish;
        this.btnPlay = btnPlay;
        this.clFun = clFun;
        this.clRoot = clRoot;
        this.guideCenter = guideCenter;
        this.ivBack = ivBack;
        this.ivStar = ivStar;
        this.llData = llData;
        this.llStar = llStar;
        this.mwvMusic = mwvMusic;
        this.tvCalorie = tvCalorie;
        this.tvDistance = tvDistance;
        this.tvDistanceUnit = tvDistanceUnit;
        this.tvIncline = tvIncline;
        this.tvSpeed = tvSpeed;
        this.tvSpeedUnit = tvSpeedUnit;
        this.tvStar = tvStar;
        this.tvTime = tvTime;
        this.tvTimer = tvTimer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMusicPlayBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are ignored and the view is
        // returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMusicPlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches on its own, which keeps the return value the layout's root
        // instead of parent; attaching is done by the addView below.
        View root = inflater.inflate(R.layout.activity_music_play, parent, false);
        // attachToParent true with a null parent throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMusicPlayBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so the failing id survives the break and reaches the
        // error path.
        int id;
        missingId: {
            // Lookups stop at the first null; with btnPlay and tvTimer both absent, the message
            // names btnPlay, the earlier lookup.
            id = R.id.btnFinish;
            Button btnFinish = rootView.findViewById(id);
            if (btnFinish == null) {
                break missingId;
            }

            id = R.id.btnPlay;
            Button btnPlay = rootView.findViewById(id);
            if (btnPlay == null) {
                break missingId;
            }

            id = R.id.clFun;
            ConstraintLayout clFun = rootView.findViewById(id);
            if (clFun == null) {
                break missingId;
            }

            // The layout's root view doubles as clRoot
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            // By here rootView has already been cast for clRoot, so a root that is not a
            // ConstraintLayout fails with ClassCastException before this and the later lookups
            // run.
            id = R.id.guideCenter;
            Guideline guideCenter = rootView.findViewById(id);
            if (guideCenter == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivStar;
            ImageView ivStar = rootView.findViewById(id);
            if (ivStar == null) {
                break missingId;
            }

            id = R.id.llData;
            LinearLayout llData = rootView.findViewById(id);
            if (llData == null) {
                break missingId;
            }

            id = R.id.llStar;
            LinearLayout llStar = rootView.findViewById(id);
            if (llStar == null) {
                break missingId;
            }

            // A view found under this id but of another class fails at this assignment with
            // ClassCastException, not with the missing-view error.
            id = R.id.mwvMusic;
            MusicWaveView mwvMusic = rootView.findViewById(id);
            if (mwvMusic == null) {
                break missingId;
            }

            id = R.id.tvCalorie;
            TextView tvCalorie = rootView.findViewById(id);
            if (tvCalorie == null) {
                break missingId;
            }

            id = R.id.tvDistance;
            TextView tvDistance = rootView.findViewById(id);
            if (tvDistance == null) {
                break missingId;
            }

            id = R.id.tvDistanceUnit;
            TextView tvDistanceUnit = rootView.findViewById(id);
            if (tvDistanceUnit == null) {
                break missingId;
            }

            id = R.id.tvIncline;
            TextView tvIncline = rootView.findViewById(id);
            if (tvIncline == null) {
                break missingId;
            }

            id = R.id.tvSpeed;
            TextView tvSpeed = rootView.findViewById(id);
            if (tvSpeed == null) {
                break missingId;
            }

            id = R.id.tvSpeedUnit;
            TextView tvSpeedUnit = rootView.findViewById(id);
            if (tvSpeedUnit == null) {
                break missingId;
            }

            id = R.id.tvStar;
            TextView tvStar = rootView.findViewById(id);
            if (tvStar == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tvTimer;
            TextView tvTimer = rootView.findViewById(id);
            if (tvTimer == null) {
                break missingId;
            }

            // This second cast of rootView cannot fail, since the same cast already succeeded for
            // clRoot.
            return new ActivityMusicPlayBinding((ConstraintLayout) rootView, btnFinish, btnPlay,
                    clFun, clRoot, guideCenter, ivBack, ivStar, llData, llStar, mwvMusic, tvCalorie,
                    tvDistance, tvDistanceUnit, tvIncline, tvSpeed, tvSpeedUnit, tvStar, tvTime,
                    tvTimer);
        }
        // Resolves the int id to its package:id/entry resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        // No instance is created on this path, so a caller never sees a binding with null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
